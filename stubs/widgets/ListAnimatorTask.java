// Stand-in for a library task in an unreached library case (app.dispatch3.TaskDispatcher 10): its panel, and the item it applies.
package widgets;

public class ListAnimatorTask {
    public PanelController panel = new PanelController();
    public RankItem applied;

    public void apply(RankItem item) {
        applied = item;
    }
}
