/*
 * A reusable dialog with a title, one input field and cancel/confirm buttons. A newInstance
 * factory stores the title, optional preset text, hint and a type in the arguments. Once the views
 * are bound, initData reads them back, sets the input type and wires the buttons. Confirm hands
 * the dialog and the current text to the registered listener, which decides whether to dismiss.
 */
package ui.order;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvitra.seafood.R;

/**
 * 编辑内容/称重dialog
 */
public class EditDialog extends DialogFragment {
    /**
     * Input modes read in initData. TYPE_CONTENT allows free text up to 20 characters and
     * TYPE_WEIGHT allows decimal numbers; any other value keeps the layout's own input type.
     */
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_WEIGHT = 2;

    private TextView mTvTitle;
    private EditText mEtContent;
    private Button mBtnCancle;
    private Button mBtnOk;

    /**
     * The weight parameter is stored under the key content and prefills the field.
     */
    public static EditDialog newInstance(String title, String weight, String hint, int type) {
        EditDialog dialog = new EditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", weight);
        bundle.putString("hint", hint);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as the other factory but with no preset text, so the field starts empty.
     */
    public static EditDialog newInstance(String title, String hint, int type) {
        EditDialog dialog = new EditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as EditWeightDialog; its et_weight field holds input of either
        // type.
        View view = inflater.inflate(R.layout.dialog_edit_weight, container, false);

        mTvTitle = view.findViewById(R.id.tv_title);
        mEtContent = view.findViewById(R.id.et_weight);
        mBtnCancle = view.findViewById(R.id.btn_cancle);
        mBtnOk = view.findViewById(R.id.btn_ok);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run after onCreateView has bound the fields, because it uses all of them.
        initData();
    }

    private OnDialogClickListener mListener;

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    private void initData() {
        // getArguments is expected to be non-null, which holds when the dialog comes from a
        // newInstance factory.
        String weight = getArguments().getString("content");
        String title = getArguments().getString("title");
        String hint = getArguments().getString("hint");
        if (!TextUtils.isEmpty(hint)) {
            mEtContent.setHint(hint);
        }

        int type = getArguments().getInt("type");
        if (type == TYPE_CONTENT) {
            mEtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        } else if (type == TYPE_WEIGHT) {
            mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        }
        mTvTitle.setText(title);
        // Empty preset text leaves the field blank so the hint stays visible.
        if (!TextUtils.isEmpty(weight)) {
            mEtContent.setText(weight);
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
                // Confirm does not dismiss the dialog; with no listener set, the click does
                // nothing.
                if (mListener != null) {
                    mListener.onConfirmClick(EditDialog.this, mEtContent.getText().toString());
                }
            }
        });
    }

    /**
     * Valid only after onCreateView; before that the field is null.
     */
    public String getText() {
        return mEtContent.getText().toString();
    }

    public interface OnDialogClickListener {
        void onConfirmClick(DialogFragment dialog, String text);

    }


}
