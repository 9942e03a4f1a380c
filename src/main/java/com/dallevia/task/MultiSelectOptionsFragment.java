package com.dallevia.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dallevia.pomodoro.R;

import app.model.Project;
import app.ui2.ToolbarClickListener;

/**
 * Bottom bar of the task list's multi-select mode (added by ToastHelper's sort menu, choice 2):
 * set the deadline (ToolbarClickListener 0), move to a project (1) or delete (2) the selected
 * tasks. The actions read the host screen and its project from the static fields.
 */
public class MultiSelectOptionsFragment extends Fragment {
    /**
     * Both must be set before a button is pressed. Being static, they outlive this fragment and
     * keep the Activity referenced until overwritten.
     */
    public static Activity hostActivity;
    public static Project project;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_multi_select_options, container, false);
        // Codes 0, 1 and 2 select the deadline, project and delete actions.
        root.findViewById(R.id.multi_select_deadline).setOnClickListener(new ToolbarClickListener(0));
        root.findViewById(R.id.multi_select_project).setOnClickListener(new ToolbarClickListener(1));
        root.findViewById(R.id.multi_select_delete).setOnClickListener(new ToolbarClickListener(2));
        return root;
    }
}
