/*
 * A dialog for editing a single weight value. newInstance stores the starting weight in the
 * arguments. Once the views are bound, initData puts the weight in the input field, wires cancel
 * to dismiss, and wires confirm to pass the field's current text to the registered listener.
 */
package ui.order;

import android.os.Bundle;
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
 * 修改称重dialog
 */
public class EditWeightDialog extends DialogFragment {

    private TextView mTvTitle;
    private EditText mEtWeight;
    private Button mBtnCancle;
    private Button mBtnOk;
    /**
     * The weight is passed and shown as a string; no number check is made here or on confirm.
     */
    public static EditWeightDialog newInstance(String weight) {
        EditWeightDialog dialog = new EditWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putString("weight", weight);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_weight, container, false);
        mTvTitle = view.findViewById(androidx.media.R.id.title);
        mEtWeight = view.findViewById(R.id.et_weight);
        mBtnCancle = view.findViewById(R.id.btn_cancle);
        mBtnOk = view.findViewById(R.id.btn_ok);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound fields are non-null.
        initData();

    }
    private OnDialogClickListener mListener;

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }
    private void initData() {
        String weight = getArguments().getString("weight");
        // Unlike EditDialog, the preset is set even when it is empty or null.
        mEtWeight.setText(weight);
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open on confirm; the listener receives the dialog so it can
                // dismiss it when ready.
                if(mListener!=null){
                    mListener.onConfirmClick(EditWeightDialog.this,mEtWeight.getText().toString());
                }
            }
        });
    }
    /**
     * Reads the field directly, so it only works after the view has been created.
     */
    public String getText(){
       return  mEtWeight.getText().toString();
    }
    public interface OnDialogClickListener{
        void onConfirmClick(DialogFragment dialog,String text);

    }


}
