/*
 * Mutable holder of one title/detail pair. buildHtml prints the title as a row's label and the
 * detail as its value, and the database test reads these pairs back from OTHER_DETAIL.
 */
package vitro.biodatamaker.biodata.model;

/**
 * One title/detail row under a header of the extra details.
 */
public class HeaderDetailModel {

    /**
     * Either field may be empty; row skips the pair only when both are empty or null.
     */
    public String title;
    public String detail;

    public HeaderDetailModel(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
