/*
 * Keeps a label TextView and two ELFormInputItem inputs in final fields; the inputs are stored in
 * argument order as firstInput and secondInput.
 */
package app.views;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tz.android.businessline.widget.ELFormInputItem;

public final class FormItemsBinding {
    public final ELFormInputItem firstInput;
    public final TextView labelText;
    public final ELFormInputItem secondInput;

    public FormItemsBinding(TextView textView, ConstraintLayout constraintLayout, ELFormInputItem eLFormInputItem, ELFormInputItem eLFormInputItem2) {
        this.firstInput = eLFormInputItem;
        this.labelText = textView;
        this.secondInput = eLFormInputItem2;
    }
}
