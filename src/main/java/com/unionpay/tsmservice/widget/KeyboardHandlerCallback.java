/*
 * Routes message codes 0, 1 and 2 from a Handler to the owning UPSaftyKeyboard's show, hide and
 * editor-changed listeners, touching that keyboard's fields on the handler's thread.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class KeyboardHandlerCallback implements Handler.Callback
{
  final UPSaftyKeyboard keyboard;
  
  KeyboardHandlerCallback(UPSaftyKeyboard paramUPSaftyKeyboard)
  {
    this.keyboard = paramUPSaftyKeyboard;
  }
  
  @Override
  public final boolean handleMessage(Message paramMessage)
  {
    boolean bool = true;
    switch (paramMessage.what)
    {
    case 0:
      if (this.keyboard.showListener != null) {
        this.keyboard.showListener.onShow();
      }
      break;
    case 1:
      if (this.keyboard.hideListener != null) {
        this.keyboard.hideListener.onHide();
      }
      // Runs after the hide listener, and also when no hide listener is set.
      UPSaftyKeyboard.handleHidden(this.keyboard);
      break;
    case 2:
      // arg1 carries the index of the editor that became active
      if (this.keyboard.editorChangedListener != null)
      {
        // currentEditor changes only while a listener is registered; without one, arg1 is dropped.
        this.keyboard.currentEditor = paramMessage.arg1;
        this.keyboard.editorChangedListener.onEditorChanged(this.keyboard.currentEditor);
      }
      break;
    default:
      // Returning false lets the Handler fall back to its own handleMessage.
      bool = false;
      break;
    }
    return bool;
  }
}
