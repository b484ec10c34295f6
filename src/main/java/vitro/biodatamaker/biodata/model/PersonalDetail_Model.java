/*
 * Mutable bean of one biodata's personal fields and hobby list, filled through setters and read
 * through getters by buildHtml and the database test. No getter substitutes anything for null, so
 * callers decide how a missing value shows; buildHtml prints a label with an empty value.
 */
package vitro.biodatamaker.biodata.model;

import java.util.List;

/**
 * Personal details of one biodata, as BiodataDbHelper reads them from BIODATA_TABLE and
 * HOBBY_TABLE. Every field starts null.
 */
public class PersonalDetail_Model {

    /**
     * All ten fields are plain strings as stored, with no parsing or format check. The test
     * round-trips a date such as "05/01/1998" and a height containing a double quote.
     */
    public String dob, weight, height, number, email, cast, bloodGroup, address, education, completion;
    /**
     * Hobbies come in stored order; the test expects "Music" then "Chess" as inserted. buildHtml
     * joins them with ", ", and a null list stays null there.
     */
    public List<String> hobbyList;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public List<String> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(List<String> hobbyList) {
        this.hobbyList = hobbyList;
    }
}
