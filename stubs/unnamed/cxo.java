// Stand-in for the map-ready callback of Google Maps.
package unnamed;

public interface cxo {
    void a(cxm map);
}
