// Stand-in for HolographicDisplays' HologramLine: one line of a hologram.
package com.gmail.filoghost.holographicdisplays.api.line;

public interface HologramLine { void removeLine(); }
