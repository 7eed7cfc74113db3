/*
 * A dialog fragment asking the user to bind Wx, with a title and cancel and OK buttons. Callers
 * build it with newInstance, show it, and register an OnDialogClickListener. onCreateView looks up
 * the views, then onViewCreated calls initData, which sets the title from the arguments and wires
 * the buttons. Cancel dismisses the dialog itself, while OK only hands the dialog to the listener,
 * which decides whether to close it.
 */
package ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvitra.seafood.R;

public class BindWxDialog extends DialogFragment {

    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_WEIGHT = 2;

    private TextView mTvTitle;
    private Button mBtnCancle;
    private Button mBtnOk;
    private OnDialogClickListener mListener;

    /**
     * The values go into the arguments bundle, so they survive the system recreating the fragment,
     * unlike values set through fields.
     */
    public static BindWxDialog newInstance(String title, String content, String hint, int type) {
        BindWxDialog dialog = new BindWxDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Sets no arguments, so getArguments() is null and initData leaves the title as the layout
     * defines it.
     */
    public static BindWxDialog newInstance() {
        return new BindWxDialog();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_bind_wx, container, false);
        mTvTitle = view.findViewById(R.id.tv_title);
        mBtnCancle = view.findViewById(R.id.btn_cancle);
        mBtnOk = view.findViewById(R.id.btn_ok);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }


    private void initData() {
        if (getArguments() != null) {
            mTvTitle.setText(getArguments().getString("title"));
        }

        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not when the button is wired, so a listener
                // set after the dialog is shown still gets the click. With no listener, OK does
                // nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.onConfirmClick(BindWxDialog.this);
                }
            }
        });
    }


    public interface OnDialogClickListener {
        void onConfirmClick(DialogFragment dialog);
    }
}
