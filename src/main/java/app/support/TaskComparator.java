/*
 * Sorts tasks, dates, integers, subtasks and projects, with the int kind choosing the type and the
 * field to compare. Each case casts both arguments to its own type, so a comparator must only sort
 * that type. Only cases 7–9 accept null elements.
 */
package app.support;

import app.model.Project;
import app.model.Subtask;
import app.model.Task2;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public final class TaskComparator implements Comparator {
    public final int kind;

    public TaskComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Cases 0, 2, 3 and 5 all sort tasks by score, lowest first. Because the scores are boxed
        // as Double, NaN sorts after every number and -0.0 sorts before 0.0.
        switch (this.kind) {
            case 0:
                Task2 task2 = (Task2) obj;
                Task2 task22 = (Task2) obj2;
                return new Double(task2.score).compareTo(new Double(task22.score));
            case 1:
                // Dates sort oldest first; case 6 is the reverse.
                return ((Date) obj).compareTo((Date) obj2);
            case 2:
            case 3:
                Task2 task23 = (Task2) obj;
                Task2 task24 = (Task2) obj2;
                return new Double(task23.score).compareTo(new Double(task24.score));
            case 4:
                // The arguments are swapped, so integers sort descending: [3,7,5] becomes [7,5,3].
                return ((Integer) obj2).compareTo((Integer) obj);
            case 5:
                Task2 task25 = (Task2) obj;
                Task2 task26 = (Task2) obj2;
                return new Double(task25.score).compareTo(new Double(task26.score));
            case 6:
                return ((Date) obj2).compareTo((Date) obj);
            case 7:
                Task2 task27 = (Task2) obj;
                Task2 task28 = (Task2) obj2;
                // When both arguments are the same object, including both null, the result is 0. A
                // single null task sorts first.
                if (task27 == task28) {
                    return 0;
                }
                if (task27 == null) {
                    return -1;
                }
                return task28 == null ? 1 : Double.compare(task27.score, task28.score);
            case 8:
                Task2 task29 = (Task2) obj;
                Task2 task210 = (Task2) obj2;
                if (task29 == task210) {
                    return 0;
                }
                if (task29 == null) {
                    return -1;
                }
                if (task210 == null) {
                    return 1;
                }
                // Both tasks must have a non-null createdDate, or requireNonNull throws
                // NullPointerException. They then sort oldest first.
                Objects.requireNonNull(task29.createdDate);
                Objects.requireNonNull(task210.createdDate);
                Date date = task29.createdDate;
                Date date2 = task210.createdDate;
                return date.compareTo(date2);
            case 9:
                Subtask subtask = (Subtask) obj;
                Subtask subtask2 = (Subtask) obj2;
                if (subtask == subtask2) {
                    return 0;
                }
                if (subtask == null) {
                    return -1;
                }
                // Subtasks with a lower order come first, and null subtasks come before all
                // others.
                return subtask2 == null ? 1 : Double.compare(subtask.order, subtask2.order);
            case 10:
                // Newest modifiedDate first. Both tasks need a non-null modifiedDate.
                return ((Task2) obj2).modifiedDate.compareTo(((Task2) obj).modifiedDate);
            default:
                // Every kind other than 0–10 compares Projects by order, lowest first.
                Project project = (Project) obj;
                Project project2 = (Project) obj2;

                return new Double(project.order).compareTo(new Double(project2.order));
        }
    }
}
