package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of addservice/ExpressSearch: the tracking record of one parcel. TracesBean is one step of
 * the route (time and place), as listed by TextKDNActivity.
 */
public class EbusinessOrderHandle implements Serializable {
    private ArrayList<TracesBean> Traces;

    public ArrayList<TracesBean> getTraces() {
        return Traces;
    }

    public static class TracesBean implements Serializable {
        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }
    }
}
