/*
 * Callback that receives the one project chosen in a project picker.
 */
package app.ui2;

import app.model.Project;

public interface ProjectSelectListener {
    void onProjectSelected(Project project);
}
