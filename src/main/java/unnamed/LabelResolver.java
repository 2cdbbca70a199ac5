/*
 * Contract for producing a text label for a given zoom level.
 */
package unnamed;

public interface LabelResolver {
	String getLabel(int zoomLevel);
}
