/*
 * One unit of a parallel search. The mode chooses whether it searches tasks, subtasks or projects
 * for the owner's SearchActivity. It appends the hits to a result list supplied by the caller,
 * then counts down a latch, so a coordinator waiting on that latch resumes only after every unit
 * has reported.
 */
package app.ui2;

import com.dallevia.task.SearchActivity;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class SearchRunnable2 implements Runnable {
    public final int mode;
    public final SearchRunnable owner;
    public final ArrayList results;
    public final CountDownLatch latch;

    public SearchRunnable2(SearchRunnable owner, ArrayList list, CountDownLatch latch, int i) {
        this.mode = i;
        this.owner = owner;
        this.results = list;
        this.latch = latch;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CountDownLatch countDownLatch = this.latch;
                try {
                    // The keyword is read when the runnable runs, not when it was built, so a
                    // keyword change in between is the one searched.
                    SearchActivity searchActivity = (SearchActivity) this.owner.host;
                    results.addAll(SearchActivity.searchTasks(searchActivity, searchActivity.keyword));
                    return;
                } finally {
                    // The countdown is in finally, so the latch is released even when the search
                    // throws. Without this, a thread awaiting the latch could wait forever.
                    countDownLatch.countDown();
                }
            case 1:
                CountDownLatch countDownLatch2 = this.latch;
                try {
                    SearchActivity searchActivity2 = (SearchActivity) this.owner.host;
                    results.addAll(SearchActivity.searchSubtasks(searchActivity2, searchActivity2.keyword));
                    return;
                } finally {
                    countDownLatch2.countDown();
                }
            default:
                CountDownLatch countDownLatch3 = this.latch;
                try {
                    SearchActivity searchActivity3 = (SearchActivity) this.owner.host;
                    results.addAll(SearchActivity.searchProjects(searchActivity3, searchActivity3.keyword));
                    return;
                } finally {
                    countDownLatch3.countDown();
                }
        }
    }
}
