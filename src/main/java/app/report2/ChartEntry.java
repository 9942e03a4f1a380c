/*
 * Carries one bar-chart row: a kind code, a text label and a list of records, which ReportDataTask
 * leaves null for month headers.
 */
package app.report2;

import java.util.ArrayList;

public final class ChartEntry {
	public int kind = 0;
	public String label = "";
	public final ArrayList projects;
	
	public ChartEntry(int kind, String label, ArrayList projects) {
		new ArrayList();
		this.kind = kind;
		this.label = label;
		this.projects = projects;
	}
}
