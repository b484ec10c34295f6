/*
 * Stores three public text fields, each with a getter and setter that only read or assign, with no
 * checks on the values.
 */
package vitro.biodatamaker.biodata.model;

public class MaternalModel {

    /**
     * All three start null until they are set.
     */
    public String matPlace, matUncale, otherDetail;

    public String getMatPlace() {
        return matPlace;
    }

    public void setMatPlace(String matPlace) {
        this.matPlace = matPlace;
    }

    public String getMatUncale() {
        return matUncale;
    }

    public void setMatUncale(String matUncale) {
        this.matUncale = matUncale;
    }

    public String getOtherDetail() {
        return otherDetail;
    }

    public void setOtherDetail(String otherDetail) {
        this.otherDetail = otherDetail;
    }
}
