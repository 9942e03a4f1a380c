package holder;

import com.dallevia.forest.ForestActivity;

/**
 * The forest screen a pulse of its tree belongs to (task.ProjectPickerDialog 4 scales
 * owner.animatedView up and back).
 */
public final class ForestHolder {
    /**
     * The screen whose animatedView the pulse scales.
     */
    public final ForestActivity owner;

    public ForestHolder(ForestActivity owner) {
        this.owner = owner;
    }
}
