// Stand-in for ConstraintLayout solver's SolverVariable (2.x): its goal strength weights.
package solver;

public class SolverRow {
    public final float[] weights = new float[9];
}
