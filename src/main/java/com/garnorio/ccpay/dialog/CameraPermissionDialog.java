/*
 * Dialog that shows whether storage and camera permissions are granted. It uses a pass or not-pass
 * icon and background for each row, and has an apply button and a close button. initViews looks up
 * the views, sets the optional message, fills in the status rows and wires the buttons.
 * updatePermissionStatus reads the looked-up views, so it can run only after initViews. dismiss
 * goes through only while the dialog is showing.
 */
package com.garnorio.ccpay.dialog;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.PermissionHelper;

/**
 * 相机权限检测
 */

public class CameraPermissionDialog extends BaseDialog {

    // 设备状态
    private ImageView deviceStatusIcon;
    // sd卡状态
    private ImageView storageStatusIcon;

    // 取消
    private TextView closeButton;
    // 申请权限
    private TextView confirmButton;
    // gap
    private View gapView;
    // 提示消息
    private String message;
    // 内容
    private TextView contentTextView;
    // storage
    private ViewGroup storageLayout;
    // device
    private ViewGroup deviceLayout;

    // 确定点击的回调
    View.OnClickListener confirmClickListener;
    // 取消点击的回调
    View.OnClickListener cancelClickListener;
    // 是否已经检测
    private boolean permissionChecked = false;


    /**
     * 构造函数
     */
    public CameraPermissionDialog(Context context, String message, View.OnClickListener confirmClickListener, View.OnClickListener cancelClickListener) {
        super(context);
        this.message = message;
        // These listeners are package-visible, so button listener classes in this package can
        // reach them through the dialog.
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_choice_photo_camera_permission;
    }

    @Override
    protected void initViews(View view) {
        // device
        deviceStatusIcon = (ImageView) view.findViewById(R.id.lion_dlg_check_permission_device_status);

        // storage
        storageStatusIcon = (ImageView) view.findViewById(R.id.lion_dlg_check_permission_storage_status);

        // confirm close
        confirmButton = (TextView) view.findViewById(R.id.lion_dlg_sure);
        closeButton = (TextView) view.findViewById(R.id.lion_dlg_close);

        // gap
        gapView = view.findViewById(R.id.lion_dlg_gap);
        // content
        contentTextView = (TextView) view.findViewById(R.id.lion_dlg_content);

        // device layout
        deviceLayout = (ViewGroup) view.findViewById(R.id.lion_dlg_check_permission_device_layout);
        // storage layout
        storageLayout = (ViewGroup) view.findViewById(R.id.lion_dlg_check_permission_storage_layout);

        // 文本赋值
        if (!TextUtils.isEmpty(message)) {
            // A null or empty message keeps the text that the layout already has.
            contentTextView.setText(message);
        }

        // 更新权限状态
        updatePermissionStatus();

        // show 各个按钮
        closeButton.setVisibility(View.VISIBLE);
        // The close button and the gap between the buttons are both forced visible.
        gapView.setVisibility(View.VISIBLE);
        // 申请权限
        confirmButton.setText(R.string.lion_dlg_check_permission_apply);
        // Both button listeners take this dialog rather than the stored callbacks, and reach the
        // dialog from there.
        confirmButton.setOnClickListener(new CameraPermissionApplyClickListener(this));

        closeButton.setOnClickListener(new CameraPermissionCloseClickListener(this));

    }

    /**
     * 更新权限状态
     */
    public void updatePermissionStatus() {
        // 检查存储读写权限
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Read and write external storage are checked together in one call, and the result sets
        // the storage row.
        boolean grantedReadAndWriteExternalStorage = PermissionHelper.hasPermissions(getContext(), permissions);
        if (grantedReadAndWriteExternalStorage) {
            storageStatusIcon.setImageResource(R.drawable.lion_ic_tick_red);
            storageLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_pass_bg);
        } else {
            storageStatusIcon.setImageResource(R.drawable.lion_ic_question_mark_blue);
            storageLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_not_pass_bg);
        }
        // 相机权限
        permissions = new String[]{Manifest.permission.CAMERA};
        // The device row reflects only the CAMERA permission.
        boolean granteCamera = PermissionHelper.hasPermissions(getContext(), permissions);
        if (granteCamera) {
            deviceStatusIcon.setImageResource(R.drawable.lion_ic_tick_red);
            deviceLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_pass_bg);
        } else {
            deviceStatusIcon.setImageResource(R.drawable.lion_ic_question_mark_blue);
            deviceLayout.setBackgroundResource(R.drawable.lion_shape_check_permission_status_not_pass_bg);
        }


    }

    @Override
    public void dismiss() {
        // A dismiss before show, or a second dismiss, does nothing, so BaseDialog's handler
        // cleanup runs only once the dialog is showing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
