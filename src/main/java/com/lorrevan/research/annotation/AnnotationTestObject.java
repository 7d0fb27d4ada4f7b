/*
 * Target object for the annotation-driven XML mapping tested in PropertyTest. Each field carries
 * the XML name and the kind of node that fills it.
 */
package com.lorrevan.research.annotation;

import com.lorrevan.config.annotation.ConfigElement;

import java.util.ArrayList;

public class AnnotationTestObject {

	/**
	 * Filled from the attribute job of the mapped element; '351' becomes the int 351.
	 */
	@ConfigElement(name = "job", type=ConfigElement.ATTRIBUTE)
	private int job;

	/**
	 * Filled from the set of repeated tag child nodes, one TagObject per node.
	 */
	@ConfigElement(name = "tag", type=ConfigElement.NODESET)
	private ArrayList<TagObject> tags;
	

	public int getJob() {
		return job;
	}

	public void setJob(int job) {
		this.job = job;
	}

	public ArrayList<TagObject> getTags() {
		return tags;
	}

	public void setTags(ArrayList<TagObject> tags) {
		this.tags = tags;
	}

}
