// Stand-in for the Audience Network SDK, which no registry serves here: what a listener is told an event is about.
package com.facebook.ads;

public interface Ad {
}
