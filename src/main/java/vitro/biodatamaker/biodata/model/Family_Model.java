/*
 * Holds a family's details as plain values: four single strings and four lists of strings for
 * elder and younger brothers and sisters. There is no constructor, so every field starts null
 * until its setter or a direct assignment fills it.
 */
package vitro.biodatamaker.biodata.model;

import java.util.List;

public class Family_Model {

    public String father, mother, nativePlave, familyContact;
    /**
     * Each list is stored and returned as the same reference, so editing a list returned by a
     * getter changes this object. A list that was never set comes back null, not empty.
     */
    public List<String> elderBrother, elderSister, youngerBrother, youngerSister;

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public String getMother() {
        return mother;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    public String getNativePlave() {
        return nativePlave;
    }

    public void setNativePlave(String nativePlave) {
        this.nativePlave = nativePlave;
    }

    public String getFamilyContact() {
        return familyContact;
    }

    public void setFamilyContact(String familyContact) {
        this.familyContact = familyContact;
    }

    public List<String> getElderBrother() {
        return elderBrother;
    }

    public void setElderBrother(List<String> elderBrother) {
        this.elderBrother = elderBrother;
    }

    public List<String> getElderSister() {
        return elderSister;
    }

    public void setElderSister(List<String> elderSister) {
        this.elderSister = elderSister;
    }

    public List<String> getYoungerBrother() {
        return youngerBrother;
    }

    public void setYoungerBrother(List<String> youngerBrother) {
        this.youngerBrother = youngerBrother;
    }

    public List<String> getYoungerSister() {
        return youngerSister;
    }

    public void setYoungerSister(List<String> youngerSister) {
        this.youngerSister = youngerSister;
    }
}
