/*
 * Carries one template's id, PDF name, user name and image path as public strings, each with a
 * plain getter and setter.
 */
package vitro.biodatamaker.biodata.model;

public class Templete_Model {

    public String id;
    public String imagePath;
    public String pdfName;
    public String userName;

    /**
     * The parameters come in a different order from the fields, with the image path last, so new
     * Templete_Model("1", "a.pdf", "u", "t.png") sets imagePath to "t.png" and pdfName to "a.pdf".
     */
    public Templete_Model(String id, String pdfName, String userName, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
        this.pdfName = pdfName;
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
