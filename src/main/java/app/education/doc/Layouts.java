/*
 * Copies two layout resource ids from R.layout into constants of the same names.
 */
package app.education.doc;

public final class Layouts {
    public static final int activity_education_official_doc = R.layout.activity_education_official_doc;
    public static final int view_education_official_doc = R.layout.view_education_official_doc;
}
