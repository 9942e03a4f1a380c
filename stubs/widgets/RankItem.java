// Stand-in for a library item type bound by an unreached library case (app.dispatch3.TaskDispatcher 10): an id and a label.
package widgets;

public class RankItem {
    public int id;
    public CharSequence label;
}
