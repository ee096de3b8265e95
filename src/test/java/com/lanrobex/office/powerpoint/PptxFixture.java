package com.lanrobex.office.powerpoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a minimal .pptx: core, presentation and view properties, one master, one layout, one theme and two slides. Slide 1 holds a text
 * box and a red rectangle, slide 2 a text box. A picture given as PNG bytes is stored as ppt/media/image1.png, each slide's rId2.
 */
public final class PptxFixture {

	static final String NAMESPACES = "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "
			+ "xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" "
			+ "xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"";
	static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	private PptxFixture() {
	}

	static String rels(String... typeTarget) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">");
		for (int i = 0; i < typeTarget.length; i += 2) {
			sb.append("<Relationship Id=\"rId").append(i / 2 + 1).append("\" Type=\"")
					.append(typeTarget[i]).append("\" Target=\"").append(typeTarget[i + 1]).append("\"/>");
		}
		return sb.append("</Relationships>").toString();
	}

	static String spTree(String shapes) {
		return "<p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr>"
				+ "<p:grpSpPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"0\" cy=\"0\"/><a:chOff x=\"0\" y=\"0\"/><a:chExt cx=\"0\" cy=\"0\"/></a:xfrm></p:grpSpPr>"
				+ shapes + "</p:spTree></p:cSld>";
	}

	public static String textBox(int id, String text, long x, long y, long cx, long cy) {
		return "<p:sp><p:nvSpPr><p:cNvPr id=\"" + id + "\" name=\"TextBox " + id + "\"/><p:cNvSpPr txBox=\"1\"/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr><a:xfrm><a:off x=\"" + x + "\" y=\"" + y + "\"/><a:ext cx=\"" + cx + "\" cy=\"" + cy + "\"/></a:xfrm>"
				+ "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom><a:noFill/></p:spPr>"
				+ "<p:txBody><a:bodyPr wrap=\"square\"/><a:lstStyle/><a:p><a:r><a:rPr lang=\"en-US\" sz=\"4000\"><a:solidFill><a:srgbClr val=\"000000\"/></a:solidFill></a:rPr>"
				+ "<a:t>" + text + "</a:t></a:r></a:p></p:txBody></p:sp>";
	}

	public static String filledRect(int id, String rgb, long x, long y, long cx, long cy) {
		return "<p:sp><p:nvSpPr><p:cNvPr id=\"" + id + "\" name=\"Rectangle " + id + "\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr><a:xfrm><a:off x=\"" + x + "\" y=\"" + y + "\"/><a:ext cx=\"" + cx + "\" cy=\"" + cy + "\"/></a:xfrm>"
				+ "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom><a:solidFill><a:srgbClr val=\"" + rgb + "\"/></a:solidFill><a:ln><a:noFill/></a:ln></p:spPr></p:sp>";
	}

	/** A picture showing the image that is each slide's rId2. */
	public static String picture(int id, long x, long y, long cx, long cy) {
		return "<p:pic><p:nvPicPr><p:cNvPr id=\"" + id + "\" name=\"Picture " + id + "\"/><p:cNvPicPr/><p:nvPr/></p:nvPicPr>"
				+ "<p:blipFill><a:blip r:embed=\"rId2\"/><a:stretch><a:fillRect/></a:stretch></p:blipFill>"
				+ "<p:spPr><a:xfrm><a:off x=\"" + x + "\" y=\"" + y + "\"/><a:ext cx=\"" + cx + "\" cy=\"" + cy + "\"/></a:xfrm>"
				+ "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></p:spPr></p:pic>";
	}

	/** A group shape placing its child coordinates (chOff, chExt) on its own frame. */
	public static String group(int id, String shapes, long x, long y, long cx, long cy, long chCx, long chCy) {
		return "<p:grpSp><p:nvGrpSpPr><p:cNvPr id=\"" + id + "\" name=\"Group " + id + "\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr>"
				+ "<p:grpSpPr><a:xfrm><a:off x=\"" + x + "\" y=\"" + y + "\"/><a:ext cx=\"" + cx + "\" cy=\"" + cy + "\"/>"
				+ "<a:chOff x=\"0\" y=\"0\"/><a:chExt cx=\"" + chCx + "\" cy=\"" + chCy + "\"/></a:xfrm></p:grpSpPr>"
				+ shapes + "</p:grpSp>";
	}

	static final String THEME = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><a:theme " + NAMESPACES + " name=\"T\"><a:themeElements>"
			+ "<a:clrScheme name=\"C\"><a:dk1><a:srgbClr val=\"000000\"/></a:dk1><a:lt1><a:srgbClr val=\"FFFFFF\"/></a:lt1>"
			+ "<a:dk2><a:srgbClr val=\"1F497D\"/></a:dk2><a:lt2><a:srgbClr val=\"EEECE1\"/></a:lt2>"
			+ "<a:accent1><a:srgbClr val=\"4F81BD\"/></a:accent1><a:accent2><a:srgbClr val=\"C0504D\"/></a:accent2>"
			+ "<a:accent3><a:srgbClr val=\"9BBB59\"/></a:accent3><a:accent4><a:srgbClr val=\"8064A2\"/></a:accent4>"
			+ "<a:accent5><a:srgbClr val=\"4BACC6\"/></a:accent5><a:accent6><a:srgbClr val=\"F79646\"/></a:accent6>"
			+ "<a:hlink><a:srgbClr val=\"0000FF\"/></a:hlink><a:folHlink><a:srgbClr val=\"800080\"/></a:folHlink></a:clrScheme>"
			+ "<a:fontScheme name=\"F\"><a:majorFont><a:latin typeface=\"Arial\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:majorFont>"
			+ "<a:minorFont><a:latin typeface=\"Arial\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>"
			+ "<a:fmtScheme name=\"M\"><a:fillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:fillStyleLst>"
			+ "<a:lnStyleLst><a:ln w=\"9525\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:ln><a:ln w=\"25400\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:ln><a:ln w=\"38100\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:ln></a:lnStyleLst>"
			+ "<a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle><a:effectStyle><a:effectLst/></a:effectStyle><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst>"
			+ "<a:bgFillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill></a:bgFillStyleLst></a:fmtScheme>"
			+ "</a:themeElements></a:theme>";

	/**
	 * Writes the package into dir and returns the file.
	 */
	public static File write(File dir, String[] slideShapes) throws IOException {
		return write(dir, slideShapes, null);
	}

	/**
	 * Writes the package into dir, with png (if not null) as the slides' picture, and returns the file.
	 */
	public static File write(File dir, String[] slideShapes, byte[] png) throws IOException {
		File file = new File(dir, "test.pptx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		StringBuilder ct = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/>"
				+ "<Default Extension=\"png\" ContentType=\"image/png\"/>"
				+ "<Override PartName=\"/ppt/presentation.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml\"/>"
				+ "<Override PartName=\"/ppt/slideMasters/slideMaster1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml\"/>"
				+ "<Override PartName=\"/ppt/slideLayouts/slideLayout1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml\"/>"
				+ "<Override PartName=\"/ppt/theme/theme1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.theme+xml\"/>");
		StringBuilder sldIds = new StringBuilder();
		String[] presRels = new String[8 + slideShapes.length * 2];
		presRels[0] = REL + "slideMaster";
		presRels[1] = "slideMasters/slideMaster1.xml";
		presRels[2] = REL + "theme";
		presRels[3] = "theme/theme1.xml";
		presRels[4 + slideShapes.length * 2] = REL + "presProps";
		presRels[5 + slideShapes.length * 2] = "presProps.xml";
		presRels[6 + slideShapes.length * 2] = REL + "viewProps";
		presRels[7 + slideShapes.length * 2] = "viewProps.xml";
		ct.append("<Override PartName=\"/ppt/presProps.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.presProps+xml\"/>"
				+ "<Override PartName=\"/ppt/viewProps.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml\"/>");
		for (int i = 0; i < slideShapes.length; i++) {
			ct.append("<Override PartName=\"/ppt/slides/slide").append(i + 1)
					.append(".xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.slide+xml\"/>");
			sldIds.append("<p:sldId id=\"").append(256 + i).append("\" r:id=\"rId").append(3 + i).append("\"/>");
			presRels[4 + i * 2] = REL + "slide";
			presRels[5 + i * 2] = "slides/slide" + (i + 1) + ".xml";
		}
		put(zip, "[Content_Types].xml", ct.append("</Types>").toString());
		ct.append("<Override PartName=\"/docProps/core.xml\" ContentType=\"application/vnd.openxmlformats-package.core-properties+xml\"/>");
		put(zip, "_rels/.rels", rels(REL + "officeDocument", "ppt/presentation.xml",
				"http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", "docProps/core.xml"));
		put(zip, "docProps/core.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cp:coreProperties"
				+ " xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
				+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Test</dc:title></cp:coreProperties>");
		put(zip, "ppt/presentation.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:presentation " + NAMESPACES + ">"
				+ "<p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
				+ "<p:sldIdLst>" + sldIds + "</p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\"/><p:notesSz cx=\"6858000\" cy=\"9144000\"/></p:presentation>");
		put(zip, "ppt/_rels/presentation.xml.rels", rels(presRels));
		put(zip, "ppt/theme/theme1.xml", THEME);
		put(zip, "ppt/presProps.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:presentationPr " + NAMESPACES + "/>");
		put(zip, "ppt/viewProps.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:viewPr " + NAMESPACES + "/>");
		put(zip, "ppt/slideMasters/slideMaster1.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:sldMaster " + NAMESPACES + ">"
				+ "<p:cSld><p:bg><p:bgPr><a:solidFill><a:srgbClr val=\"FFFFFF\"/></a:solidFill><a:effectLst/></p:bgPr></p:bg>" + spTree("").substring("<p:cSld>".length())
				+ "<p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\" accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\" accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
				+ "<p:sldLayoutIdLst><p:sldLayoutId id=\"2147483649\" r:id=\"rId1\"/></p:sldLayoutIdLst></p:sldMaster>");
		put(zip, "ppt/slideMasters/_rels/slideMaster1.xml.rels", rels(REL + "slideLayout", "../slideLayouts/slideLayout1.xml", REL + "theme", "../theme/theme1.xml"));
		put(zip, "ppt/slideLayouts/slideLayout1.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:sldLayout " + NAMESPACES + " type=\"blank\">"
				+ spTree("") + "<p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sldLayout>");
		put(zip, "ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels(REL + "slideMaster", "../slideMasters/slideMaster1.xml"));
		for (int i = 0; i < slideShapes.length; i++) {
			put(zip, "ppt/slides/slide" + (i + 1) + ".xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:sld " + NAMESPACES + ">"
					+ spTree(slideShapes[i]) + "<p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>");
			put(zip, "ppt/slides/_rels/slide" + (i + 1) + ".xml.rels", png == null ? rels(REL + "slideLayout", "../slideLayouts/slideLayout1.xml")
					: rels(REL + "slideLayout", "../slideLayouts/slideLayout1.xml", REL + "image", "../media/image1.png"));
		}
		if (png != null) {
			zip.putNextEntry(new ZipEntry("ppt/media/image1.png"));
			zip.write(png);
			zip.closeEntry();
		}
		zip.close();
		return file;
	}

	private static void put(ZipOutputStream zip, String name, String content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}
}
