/*
 * Default colours are used until a caller changes these fields.
 */
package ads;

/**
 * Colours that Native_TemplateView.setStyles applies to its background and call-to-action button.
 */
public class TemplateStyle {
    public int backgroundColor = 0xFFFFFFFF;
    public int callToActionColor = 0xFF6200EE;
}
