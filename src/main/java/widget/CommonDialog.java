/*
 * A DialogFragment that shows the text passed to newInstance, which is kept in its arguments, with
 * a cancel button and a confirm button. Only confirm reaches OnDialogClickListener, which gets the
 * fragment itself. The listener is a plain field, so it has to be set on each instance before the
 * dialog is confirmed.
 */
package widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A message with cancel / confirm; confirm is handed to the listener.
 */
public class CommonDialog extends DialogFragment {
    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onConfirmClick(CommonDialog dialog);
    }

    /**
     * The text goes into the arguments Bundle, which the fragment framework keeps when the
     * fragment is re-created.
     */
    public static CommonDialog newInstance(String content) {
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is read here without a null check, so instances are expected to come from
        // newInstance.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("content"))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDialogClickListener != null) {
                            // The fragment is passed in so the listener knows which dialog was
                            // confirmed; a missing listener makes confirm just close the dialog.
                            onDialogClickListener.onConfirmClick(CommonDialog.this);
                        }
                    }
                })
                .create();
    }
}
