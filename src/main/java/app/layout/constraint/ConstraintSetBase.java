/*
 * Abstract base for a constraint set entry that records a target id and kind, both -1 until set,
 * plus a map of named constraint attributes. Subclasses supply cloning, attribute loading, id
 * collection and application to spline maps.
 */
package app.layout.constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintSetBase {
    public HashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> constraintViews;
    public int targetId = -1;
    public int targetKind = -1;

    public ConstraintSetBase copyFrom(ConstraintSetBase constraintSetBase) {
        this.targetId = constraintSetBase.targetId;
        this.targetKind = constraintSetBase.targetKind;
        // Assigns the same map reference, so both objects then share one map.
        this.constraintViews = constraintSetBase.constraintViews;
        return this;
    }

    public abstract void applyToConstraints(HashMap<String, androidx.constraintlayout.motion.utils.ViewSpline> hashMap);

    @Override
    public abstract ConstraintSetBase clone();

    public abstract void collectReferencedIds(HashSet<String> hashSet);

    public void applyCustomValues(HashMap<String, Integer> hashMap) {
    }

    public abstract void loadFromAttributes(Context context, AttributeSet attributeSet);
}
