// Stand-in for the legacy ads SDK (com.google.ads), which no registry serves: a plain ad with no
// network behind it.
package com.google.ads;

public interface Ad {
}
