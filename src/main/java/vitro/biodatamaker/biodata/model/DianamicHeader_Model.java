/*
 * Pairs one header string with a list of HeaderDetailModel entries. Both fields are public, so
 * callers can change them directly or through the getters and setters, which only read and assign.
 */
package vitro.biodatamaker.biodata.model;

import java.util.List;

public class DianamicHeader_Model {

    public String header;
    public List<HeaderDetailModel> headerDetailModelList;

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list show up here.
     */
    public DianamicHeader_Model(String header, List<HeaderDetailModel> headerDetailModelList) {
        this.header = header;
        this.headerDetailModelList = headerDetailModelList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<HeaderDetailModel> getHeaderDetailModelList() {
        return headerDetailModelList;
    }

    public void setHeaderDetailModelList(List<HeaderDetailModel> headerDetailModelList) {
        this.headerDetailModelList = headerDetailModelList;
    }
}
