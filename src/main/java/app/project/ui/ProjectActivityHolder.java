/*
 * Keeps one ProjectActivity reference, set once at construction, in a public final field.
 */
package app.project.ui;

import com.dallevia.project.ProjectActivity;

public final class ProjectActivityHolder {
    public final ProjectActivity activity;

    public ProjectActivityHolder(ProjectActivity projectActivity) {
        this.activity = projectActivity;
    }
}
