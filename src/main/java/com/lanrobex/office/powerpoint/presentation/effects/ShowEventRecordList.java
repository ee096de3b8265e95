/*
 * Sorts a show's event records into one list per kind: triggerEvt goes to triggerEvents, the play,
 * stop, pause and resume events all create MediaPlaybackEventRecord but land in separate lists,
 * seekEvt becomes a MediaSeekEventRecord and nullEvt a NullEventRecord. Each record is created,
 * appended and returned so the parser can fill it, which keeps each list in document order. No
 * attributes are read, and any child outside these seven names or the checked namespace throws.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShowEventRecordList extends ElementNode {
    /**
     * All seven lists start empty rather than null, so a kind with no events yields an empty list.
     */
    public List<TriggerEventRecord> triggerEvents = new ArrayList<>();
    public List<MediaPlaybackEventRecord> playEvents = new ArrayList<>();
    public List<MediaPlaybackEventRecord> stopEvents = new ArrayList<>();
    public List<MediaPlaybackEventRecord> pauseEvents = new ArrayList<>();
    public List<MediaPlaybackEventRecord> resumeEvents = new ArrayList<>();
    public List<MediaSeekEventRecord> seekEvents = new ArrayList<>();
    public List<NullEventRecord> nullEvents = new ArrayList<>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		// Each branch needs both the local name and the namespace to match before a record is
		// created.
		if ("triggerEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			TriggerEventRecord ret = new TriggerEventRecord() ;
			triggerEvents.add(ret);
			return ret;
		} else if ("playEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			// Play, stop, pause and resume all build the same record type, and only the target
			// list differs between these four branches.
			MediaPlaybackEventRecord ret = new MediaPlaybackEventRecord();
			playEvents .add(ret);
			return ret;
		} else if ("stopEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			MediaPlaybackEventRecord ret = new MediaPlaybackEventRecord();
			stopEvents.add(ret);
			return ret;
		} else if ("pauseEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			MediaPlaybackEventRecord ret = new MediaPlaybackEventRecord();
			pauseEvents .add(ret);
			return ret;
		} else if ("resumeEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			MediaPlaybackEventRecord ret = new MediaPlaybackEventRecord();
			resumeEvents .add(ret);
			return ret;
		} else if ("seekEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			MediaSeekEventRecord ret = new MediaSeekEventRecord();
			seekEvents .add(ret);
			return ret;
		} else if ("nullEvt".equals(localName)
				&& valuesEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", nsURI)) {
			NullEventRecord ret = new NullEventRecord();
			nullEvents.add(ret);
			return ret;
		} else {
			throw new RuntimeException(
					"Element 'CT_ShowEventRecordList' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		// createChild passes a null namespace through to findChild.
		return findChild(null, localName);
	}
}
