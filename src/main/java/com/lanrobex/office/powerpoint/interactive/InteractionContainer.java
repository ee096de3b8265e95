/*
 * Parses the bytes of an InteractionProperty into child records and sorts them by type into single
 * fields, a list of ThreeIntAtom records and a list of trigger and action bindings. The
 * constructor does all the work once, walking the records in order. It keeps the last record of
 * each single-valued type, collects every ThreeIntAtom, and pairs an InteractiveInfo from the
 * interaction package with the ActionRecord right after it. Each binding then names its event as a
 * click or mouse-over from the instance values of its two records. The getters only return what
 * the constructor stored.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.drawing.records.shapes.InteractionProperty;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.ArrayList;

public class InteractionContainer extends ContainerRecord {

	/**
	 * The constructor does not fill this; it stays 0 until setShapeId is called.
	 */
	private int shapeId;
	private InteractionProperty stream;
	/**
	 * The size reported by the stream at construction time.
	 */
	private int dataSize;

	private ThreeIntAtom[] hyperlinks;
	private ActionBinding[] actionBindings;

	public InteractionContainer(InteractionProperty stream) {
		super();
		this.stream = stream;
		this.dataSize = stream.getSize();
		// The whole byte array is parsed from offset 0 with no header skipped, unlike the list
		// records, which copy from startIndex + 8.
		byte[] bytes = stream.getBytes();
		this.pptrecs = PptRecordItem.parseRecords(bytes, 0, bytes.length);
		ArrayList<ThreeIntAtom> hyperlinkList = new ArrayList<ThreeIntAtom>();
		ArrayList<ActionBinding> bindingList = new ArrayList<ActionBinding>();
		// The else-if chain is tested in order, so each record is handled by the first branch it
		// matches. A later record of a single-valued type replaces an earlier one.
		for (int i = 0; i != pptrecs.length; i++) {
			if (pptrecs[i] instanceof InteractionSettingsAtom) {
				settings = (InteractionSettingsAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof TextBytesAtom) {
				textBytesAtom = (TextBytesAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof StringAtom) {
				textAtom = (StringAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof DualListAtom) {
				dualListAtom = (DualListAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof IntValueAtom) {
				hyperlinkAtom = (IntValueAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof ActionAtom) {
				actionAtom = (ActionAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof HyperlinkString) {
				hyperlinkString = (HyperlinkString) pptrecs[i];
			} else if (pptrecs[i] instanceof HyperlinkFlags) {
				hyperlinkFlags = (HyperlinkFlags) pptrecs[i];
			} else if (pptrecs[i] instanceof ActionFlags) {
				actionFlags = (ActionFlags) pptrecs[i];
			} else if (pptrecs[i] instanceof NameBlockAtom) {
				buttonInfo = (NameBlockAtom) pptrecs[i];
			} else if (pptrecs[i] instanceof SoundReference) {
				soundRef = (SoundReference) pptrecs[i];
			} else if (pptrecs[i] instanceof ThreeIntAtom) {
				hyperlinkList.add((ThreeIntAtom) pptrecs[i]);
			} else if (pptrecs[i] instanceof MarginSet) {
				margins = (MarginSet) pptrecs[i];
			} else if (pptrecs[i] instanceof com.lanrobex.office.powerpoint.interaction.InteractiveInfo && i + 1 < pptrecs.length && pptrecs[i + 1] instanceof ActionRecord) {
				// a trigger directly followed by its action forms one binding
				bindingList.add(new ActionBinding((com.lanrobex.office.powerpoint.interaction.InteractiveInfo) pptrecs[i], (ActionRecord) pptrecs[i + 1]));
				// Steps past the ActionRecord just consumed so it is not examined again as an
				// ordinary record. An InteractiveInfo with no ActionRecord after it is not bound
				// and falls through to the later checks.
				i++;
			} else if (pptrecs[i] instanceof IntValueRecord) {
				textTypeRecord = (IntValueRecord) pptrecs[i];
			} else if (pptrecs[i] instanceof KeyValueList) {
				keyValueList = (KeyValueList) pptrecs[i];
			}
		}

		// Both arrays are built after the loop, so they are never null. They keep file order and
		// are empty when no matching records appear.
		hyperlinks = hyperlinkList.toArray(new ThreeIntAtom[hyperlinkList
				.size()]);
		actionBindings = bindingList.toArray(new ActionBinding[bindingList
				.size()]);
	}

	@Override
	public long getRecordType() {
		return dataSize;
	}

	/**
	 * Single-valued children: each stays null when its record type is absent and holds the last
	 * one found when the type repeats.
	 */
	private InteractionSettingsAtom settings;
	private TextBytesAtom textBytesAtom;
	private StringAtom textAtom;
	private DualListAtom dualListAtom;
	private IntValueAtom hyperlinkAtom;
	private ActionAtom actionAtom;
	private HyperlinkString hyperlinkString;
	private HyperlinkFlags hyperlinkFlags;
	private ActionFlags actionFlags;
	private NameBlockAtom buttonInfo;
	private SoundReference soundRef;
	private MarginSet margins;
	private IntValueRecord textTypeRecord;
	private KeyValueList keyValueList;

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public InteractionProperty getStream() {
		return stream;
	}

	public void setStream(InteractionProperty stream) {
		this.stream = stream;
	}

	public InteractionSettingsAtom getSettings() {
		return settings;
	}

	public void setSettings(InteractionSettingsAtom settings) {
		this.settings = settings;
	}

	public TextBytesAtom getTextBytesAtom() {
		return textBytesAtom;
	}

	public void setTextBytesAtom(TextBytesAtom textBytesAtom) {
		this.textBytesAtom = textBytesAtom;
	}

	public StringAtom getTextAtom() {
		return textAtom;
	}

	public void setTextAtom(StringAtom textAtom) {
		this.textAtom = textAtom;
	}

	public DualListAtom getDualListAtom() {
		return dualListAtom;
	}

	public void setDualListAtom(DualListAtom dualListAtom) {
		this.dualListAtom = dualListAtom;
	}

	public IntValueAtom getHyperlinkAtom() {
		return hyperlinkAtom;
	}

	public void setHyperlinkAtom(IntValueAtom hyperlinkAtom) {
		this.hyperlinkAtom = hyperlinkAtom;
	}

	public ActionAtom getActionAtom() {
		return actionAtom;
	}

	public void setActionAtom(ActionAtom actionAtom) {
		this.actionAtom = actionAtom;
	}

	public HyperlinkString getHyperlinkString() {
		return hyperlinkString;
	}

	public void setHyperlinkString(HyperlinkString hyperlinkString) {
		this.hyperlinkString = hyperlinkString;
	}

	public HyperlinkFlags getHyperlinkFlags() {
		return hyperlinkFlags;
	}

	public void setHyperlinkFlags(HyperlinkFlags hyperlinkFlags) {
		this.hyperlinkFlags = hyperlinkFlags;
	}

	public ActionFlags getActionFlags() {
		return actionFlags;
	}

	public void setActionFlags(ActionFlags actionFlags) {
		this.actionFlags = actionFlags;
	}

	public NameBlockAtom getButtonInfo() {
		return buttonInfo;
	}

	public void setButtonInfo(NameBlockAtom buttonInfo) {
		this.buttonInfo = buttonInfo;
	}

	public ThreeIntAtom[] getHyperlinks() {
		return hyperlinks;
	}

	public void setHyperlinks(ThreeIntAtom[] hyperlinks) {
		this.hyperlinks = hyperlinks;
	}

	public SoundReference getSoundRef() {
		return soundRef;
	}

	public void setSoundRef(SoundReference soundRef) {
		this.soundRef = soundRef;
	}

	public MarginSet getMargins() {
		return margins;
	}

	public void setMargins(MarginSet margins) {
		this.margins = margins;
	}

	public KeyValueList getKeyValueList() {
		return keyValueList;
	}

	public void setKeyValueList(KeyValueList keyValueList) {
		this.keyValueList = keyValueList;
	}

	public IntValueRecord getTextTypeRecord() {
		return textTypeRecord;
	}

	public void setTextTypeRecord(IntValueRecord textTypeRecord) {
		this.textTypeRecord = textTypeRecord;
	}

	/**
	 * A non-static inner class, so each binding belongs to an enclosing InteractionContainer
	 * instance. The constructor derives eventName from the instance values of both records.
	 */
	public class ActionBinding {
		public ActionBinding(com.lanrobex.office.powerpoint.interaction.InteractiveInfo trigger, ActionRecord action) {
			super();
			this.trigger = trigger;
			this.action = action;
			// Both instances 0 gives MouseClick. Both equal to MOUSE_OVER_ACTION_TYPE, which is 1
			// in this package's InteractiveInfo, gives MouseOver. Any other combination, such as 0
			// and 1, leaves eventName null.
			if (trigger.getInstance() == 0 && action.getInstance() == 0) {
				this.eventName = ActionEventNames.CLICK_EVENT;
			} else if (InteractiveInfo.MOUSE_OVER_ACTION_TYPE == trigger
					.getInstance()
					&& InteractiveInfo.MOUSE_OVER_ACTION_TYPE == action
							.getInstance()) {
				this.eventName = ActionEventNames.OVER_EVENT;
			}
		}

		private com.lanrobex.office.powerpoint.interaction.InteractiveInfo trigger;
		private ActionRecord action;
		private String eventName;

		public com.lanrobex.office.powerpoint.interaction.InteractiveInfo getTrigger() {
			return trigger;
		}

		public void setTrigger(com.lanrobex.office.powerpoint.interaction.InteractiveInfo trigger) {
			this.trigger = trigger;
		}

		public ActionRecord getAction() {
			return action;
		}

		public void setAction(ActionRecord action) {
			this.action = action;
		}

		public String getEventName() {
			return eventName;
		}

		public void setEventName(String eventName) {
			this.eventName = eventName;
		}
	}

	public ActionBinding[] getActionBindings() {
		return actionBindings;
	}

	public void setActionBindings(ActionBinding[] actionBindings) {
		this.actionBindings = actionBindings;
	}

	/**
	 * The event names that ActionBinding assigns; interface fields are implicitly public, static
	 * and final.
	 */
	public interface ActionEventNames {
		static final String CLICK_EVENT = "MouseClick";
		static final String OVER_EVENT = "MouseOver";
	}
}
