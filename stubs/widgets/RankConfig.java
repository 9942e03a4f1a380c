// Stand-in for the library default read by an unreached library case (app.dispatch3.TaskDispatcher 10).
package widgets;

public final class RankConfig {
    public static RankItem defaultItem = new RankItem();

    private RankConfig() {}
}
