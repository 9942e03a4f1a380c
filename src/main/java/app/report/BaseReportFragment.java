/*
 * Adds nothing to Fragment; MonthReportFragment extends it as its base type.
 */
package app.report;

import androidx.fragment.app.Fragment;

public class BaseReportFragment extends Fragment {
}
