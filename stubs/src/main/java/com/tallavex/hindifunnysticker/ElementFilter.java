// Stand-in for a renamed collections-library internal: the function a FilteredList applies to
// each element.
package com.tallavex.hindifunnysticker;

public interface ElementFilter {
    Object apply(Object element);
}
