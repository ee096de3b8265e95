/*
 * Gathers the build entries of a build list into four lists, one per entry kind, filled in
 * document order as createChild meets each child. Entries of different kinds are split into
 * separate lists, so their relative order across kinds is not kept. An unrecognised child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BuildList extends ElementNode {
	public List<BuildParagraph> paragraphBuilds;
	public List<BuildDiagram> diagramBuilds;
	public List<OleBuildChart> oleChartBuilds;
	public List<GraphicalObjectBuild> graphicBuilds;

	public BuildList() {
		super();

		// All four lists start empty, so a kind with no entries gives an empty list rather than
		// null.
		this.paragraphBuilds = new ArrayList<BuildParagraph>();
		this.diagramBuilds = new ArrayList<BuildDiagram>();
		this.oleChartBuilds = new ArrayList<OleBuildChart>();
		this.graphicBuilds = new ArrayList<GraphicalObjectBuild>();
	}

	@Override
	public ElementNode createChild(String name) {
		// Each branch appends the new entry before returning it, so the list already holds the
		// node while its contents are still being read.
		if ("bldP".equals(name)) {
			BuildParagraph paragraphBuild = new BuildParagraph();
			paragraphBuilds.add(paragraphBuild);
			return paragraphBuild;
		} else if ("bldDgm".equals(name)) {
			BuildDiagram diagramBuild = new BuildDiagram();
			diagramBuilds.add(diagramBuild);
			return diagramBuild;
		} else if ("bldOleChart".equals(name)) {
			OleBuildChart oleChartBuild = new OleBuildChart();
			oleChartBuilds.add(oleChartBuild);
			return oleChartBuild;
		} else if ("bldGraphic".equals(name)) {
			GraphicalObjectBuild graphicBuild = new GraphicalObjectBuild();
			graphicBuilds.add(graphicBuild);
			return graphicBuild;
		}
		throw new RuntimeException("Element 'CT_BuildList' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

}
