// Stand-in for Blaze3D's FrameGraphBuilder: the passes added to this frame, described by what they bound.
package com.mojang.blaze3d.framegraph;

import java.util.ArrayList;
import java.util.List;

public class FrameGraphBuilder {
	private final List<String> passes = new ArrayList<>();

	/**
	 * Only records the description; Blaze3D's addPass returns a pass to set up.
	 */
	public void addPass(String description) {
		passes.add(description);
	}

	public List<String> passes() {
		return passes;
	}
}
