package policy;

/**
 * Told when the user ticks or unticks the privacy-policy box (MultiRoleCallback with a
 * RegistActivity target stores the choice and updates the box).
 */
public interface PolicyCheckListener {
    /**
     * checked is the box's new state after the tap.
     */
    void onPolicyCheckedChanged(boolean checked);
}
