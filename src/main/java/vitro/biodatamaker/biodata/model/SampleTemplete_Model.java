/*
 * Pairs a drawable resource id with a template number for one grid cell. There are no setters,
 * though both fields are public.
 */
package vitro.biodatamaker.biodata.model;

/**
 * One sample template of the grid: its preview drawable and its template number (1 to 12).
 */
public class SampleTemplete_Model {

    public int drawable;
    public int template;

    public SampleTemplete_Model(int drawable, int template) {
        this.drawable = drawable;
        this.template = template;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getTemplate() {
        return template;
    }
}
