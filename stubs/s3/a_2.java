// Stand-in for the R8-renamed Alipay security SDK report uploader (static g = last result, c = the DataReportService proxy) used by app.newtask.DispatchRunnable 15.
package s3;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class a_2 {
    public static DataReportResult g;
    public Object c;
}
