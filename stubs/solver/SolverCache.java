// Stand-in for ConstraintLayout solver's Cache (2.x): the pools shared by one solver.
package solver;

public class SolverCache {
}
