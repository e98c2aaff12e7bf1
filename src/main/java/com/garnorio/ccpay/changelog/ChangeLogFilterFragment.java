/*
 * Fragment with two radio groups that pick a change-log filter: a log type from three choices and
 * a time range from four. One checked-change listener maps the checked button id to typeIndex or
 * timeIndex, and callers read these back through the getters. Callers can also preset both indexes
 * with the setters before loadData checks the matching buttons. A click on the root view is
 * reported through FilterClickListener to the FilterListener. onReleaseExtra undoes every listener
 * that initViews set.
 */
package com.garnorio.ccpay.changelog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garnorio.ccpay.fragment.base.HandlerFragment;
import com.garnorio.pay.sdk.lion.R;

public class ChangeLogFilterFragment extends HandlerFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Indexed by typeIndex: 0 all, 1 recharge, 2 expense. loadData indexes this array directly, so
     * typeIndex must stay in 0..2.
     */
    private RadioButton[] typeButtons = new RadioButton[3];
    /**
     * Indexed by timeIndex: 0 last day, 1 last week, 2 last month, 3 last three months. timeIndex
     * must stay in 0..3.
     */
    private RadioButton[] timeButtons = new RadioButton[4];

    private int typeIndex = 0;
    private int timeIndex = 0;

    private RadioGroup logTypeGroup;
    private RadioGroup timeGroup;

    /**
     * Package-private so FilterClickListener can read it; it may be null, and that class checks
     * for this.
     */
    FilterListener listener;
    private View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_wallet_change_log_type;
    }

    @Override
    protected void initViews(View view) {
        logTypeGroup = (RadioGroup) view.findViewById(R.id.lion_activity_choice_type_log);
        timeGroup = (RadioGroup) view.findViewById(R.id.lion_activity_choice_type_time);

        logTypeGroup.setOnCheckedChangeListener(this);
        timeGroup.setOnCheckedChangeListener(this);

        typeButtons[0] = (RadioButton) view.findViewById(R.id.lion_activity_type_all);
        typeButtons[1] = (RadioButton) view.findViewById(R.id.lion_activity_type_recharge_log);
        typeButtons[2] = (RadioButton) view.findViewById(R.id.lion_activity_type_expense_log);
        timeButtons[0] = (RadioButton) view.findViewById(R.id.lion_activity_last_day);
        timeButtons[1] = (RadioButton) view.findViewById(R.id.lion_activity_last_week);
        timeButtons[2] = (RadioButton) view.findViewById(R.id.lion_activity_last_month);
        timeButtons[3] = (RadioButton) view.findViewById(R.id.lion_activity_last_three_month);

        rootView = view;
        // A click on the root view reaches the FilterListener as onFilterChanged(false).
        rootView.setOnClickListener(new FilterClickListener(this));
    }

    @Override
    protected void loadData(Context context) {
        // Checking a button fires onCheckedChanged, which writes back the same index, so the
        // indexes and the buttons agree. Values given to the setters before this call decide which
        // buttons start checked.
        typeButtons[typeIndex].setChecked(true);
        timeButtons[timeIndex].setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups share this listener, so the checked id alone decides which index changes.
        // Any id not listed, such as -1 when a group is cleared, leaves both indexes unchanged.
        if (checkedId == R.id.lion_activity_type_all) {
            typeIndex = 0;
        } else if (checkedId == R.id.lion_activity_type_recharge_log) {
            typeIndex = 1;
        } else if (checkedId == R.id.lion_activity_type_expense_log) {
            typeIndex = 2;
        } else if (checkedId == R.id.lion_activity_last_day) {
            timeIndex = 0;
        } else if (checkedId == R.id.lion_activity_last_week) {
            timeIndex = 1;
        } else if (checkedId == R.id.lion_activity_last_month) {
            timeIndex = 2;
        } else if (checkedId == R.id.lion_activity_last_three_month) {
            timeIndex = 3;
        }
    }

    /**
     * The value is not range-checked; for example, 3 makes the next loadData throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    /**
     * The value is not range-checked; it must be 0..3 before loadData runs.
     */
    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReleaseExtra() {
        if (null != logTypeGroup) {
            logTypeGroup.setOnCheckedChangeListener(null);
            logTypeGroup = null;
        }

        if (null != timeGroup) {
            timeGroup.setOnCheckedChangeListener(null);
            timeGroup = null;
        }

        if (null != rootView) {
            rootView.setOnClickListener(null);
            rootView = null;
        }

        listener = null;
    }
}
