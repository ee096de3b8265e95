/*
 * Parses one diff container record from a byte array. After the common 8-byte header it reads a
 * fixed block: version, instance, length, four single bytes, a type code and an options word. It
 * then hands any remaining bytes to PptRecordItem.createRecords as child records. The type code
 * selects a display name through updateName, which the constructor runs right after reading the
 * type. The options word is read and changed through hasOption, setOption and setOptions, with the
 * public FLAG constants as masks. Every field has a plain getter and setter, and the setters
 * change only the in-memory values.
 */
package com.lanrobex.office.powerpoint.records.diff;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.format.ppt.records.types.DiffItem;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class DiffContainer10 extends ContainerRecord implements DiffItem {

	/**
	 * Several masks share one bit: FLAG_T_4, FLAG_W_4, FLAG_AC_4 and FLAG_AJ_4 are all 0x4, and
	 * FLAG_U_1, FLAG_Y_1 and FLAG_AD_1 are all 0x1, so hasOption cannot tell such constants apart.
	 */
	public static final int FLAG_T_4 = 0x4;

	public static final int FLAG_U_1 = 0x1;

	public static final int FLAG_V_2 = 0x2;

	public static final int FLAG_W_4 = 0x4;

	public static final int FLAG_X_8 = 0x8;

	public static final int FLAG_Y_1 = 0x1;

	public static final int FLAG_Z_2 = 0x2;

	public static final int RECORD_TYPE = 12013;
	public static final int FLAG_I_1 = 0x01;
	public static final int FLAG_J_2 = 0x02;
	public static final int FLAG_K_4 = 0x04;
	public static final int FLAG_L_8 = 0x08;
	public static final int FLAG_M_16 = 0x10;
	public static final int FLAG_N_32 = 0x20;
	public static final int FLAG_O_64 = 0x40;
	public static final int FLAG_P_128 = 0x80;
	public static final int FLAG_A_16 = 0x10;
	public static final int FLAG_B_32 = 0x20;
	public static final int FLAG_C_64 = 0x40;
	public static final int FLAG_D_128 = 0x80;
	public static final int FLAG_E_256 = 0x100;
	public static final int FLAG_F_1024 = 0x400;
	public static final int FLAG_G_2048 = 0x800;
	public static final int FLAG_H_4096 = 0x1000;

	public static final int FLAG_Q_512 = 0x0200;
	public static final int FLAG_R_1024 = 0x0400;
	public static final int FLAG_S_2048 = 0x0800;
	public static final int FLAG_T_4096 = 0x1000;
	public static final int FLAG_U_8192 = 0x2000;
	public static final int FLAG_V_16384 = 0x4000;
	public static final int FLAG_W_32768 = 0x8000;
	public static final int FLAG_X_65536 = 0x10000;
	public static final int FLAG_Y_131072 = 0x020000;
	public static final int FLAG_Z_262144 = 0x040000;
	public static final int FLAG_AA_1048576 = 0x100000;
	public static final int FLAG_AB_4194304 = 0x400000;

	public static final int FLAG_AC_4 = 0x4;
	public static final int FLAG_AD_1 = 0x1;
	public static final int FLAG_AE_2 = 0x2;
	public static final int FLAG_AF_4096 = 0x1000;
	public static final int FLAG_AG_8192 = 0x2000;
	public static final int FLAG_AH_16384 = 0x4000;
	public static final int FLAG_AI_32768 = 0x8000;

	public static final int FLAG_AJ_4 = 0x4;
	public static final int FLAG_AK_8 = 0x8;
	public static final int FLAG_AL_16 = 0x10;
	public static final int FLAG_AM_32 = 0x20;
	public static final int FLAG_AN_64 = 0x40;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private String name;
	private short version;
	private short instance;
	private int length;
	private byte byte1;
	private byte byte2;
	private byte byte3;
	private byte byte4;
	private int type;
	private int options;
	private byte[] data;

	public DiffContainer10(byte[] src, int start, int recordLen) {
		readHeader(src, start);
		// Skips the 8-byte header already consumed by readHeader, so the fixed fields run from
		// start+8 to start+27 and child data begins at start+28.
		int offset = start + 8;
		version = LittleEndian.getShort(src, offset);
		offset += 2;
		instance = LittleEndian.getShort(src, offset);
		offset += 2;
		length = LittleEndian.getInt(src, offset);
		offset += 4;
		byte1 = src[offset++];
		byte2 = src[offset++];
		byte3 = src[offset++];
		byte4 = src[offset++];
		type = LittleEndian.getInt(src, offset);
		offset += 4;
		// This call must follow the read of type, since updateName switches on it; placed earlier,
		// it would always see the default 0 and take the DocDiff10Container branch.
		updateName();
		options = LittleEndian.getInt(src, offset);
		offset += 4;
		// Child bytes are getRecordLength() minus length minus 8, and when that is zero or
		// negative, data and childRecords are left unset. Example: a record length of 40 with
		// length 20 copies 12 bytes from start+28 and parses them as children.
		if (getRecordLength() - length - 8 > 0) {
			data = new byte[getRecordLength() - length - 8];
			System.arraycopy(src, offset, data, 0, data.length);
			// Children are parsed from the copied array, so their offsets are relative to data,
			// not to src.
			childRecords = PptRecordItem.createRecords(data, 0, data.length);
		}
	}

	public short getVersion() {
		return version;
	}

	public void setVersion(short version) {
		this.version = version;
	}

	public short getInstance() {
		return instance;
	}

	public void setInstance(short instance) {
		this.instance = instance;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public byte getByte1() {
		return byte1;
	}

	public void setByte1(byte byte1) {
		this.byte1 = byte1;
	}

	public byte getByte2() {
		return byte2;
	}

	public void setByte2(byte byte2) {
		this.byte2 = byte2;
	}

	public byte getByte3() {
		return byte3;
	}

	public void setByte3(byte byte3) {
		this.byte3 = byte3;
	}

	public byte getByte4() {
		return byte4;
	}

	public void setByte4(byte byte4) {
		this.byte4 = byte4;
	}

	public long getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * <p>
	 * Returns whether the specified option flags are set.
	 * </p>
	 * 
	 * @param option The options to check for.
	 * @return Whether any of the specified options is set.
	 */
	public boolean hasOption(int option) {
		// Example: with options 0x5, hasOption(FLAG_J_2) is false and hasOption(FLAG_I_1 |
		// FLAG_J_2) is true.
		return (getOptions() & option) != 0;
	}

	/**
	 * Sets or clears every bit of the mask through setOptions. With options 0x1,
	 * setOption(FLAG_K_4, true) gives 0x5, and setOption(FLAG_I_1, false) then gives 0x4.
	 */
	public void setOption(int option, boolean value) {
		int options = getOptions();
		if (value == true)
			options |= option;
		else
			options &= ~option;
		setOptions(options);
	}

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	// 根据类型设置Diff容器的名称
	public void updateName() {
		// Unlisted codes such as 1 or 8 hit the default branch and keep the previous name, which
		// is null on a freshly parsed record. setType does not call this method, so callers must
		// call it themselves to refresh the name after changing the type.
		switch (type) {
		case 0:
			name = "DocDiff10Container";
			break;
		case 2:
			name = "SlideDiffContainer";
			break;
		case 3:
			name = "MainMasterDiffContainer";
			break;
		case 4:
			name = "SlideListDiffContainer";
			break;
		case 5:
			name = "MasterListDiffContainer";
			break;
		case 6:
			name = "ShapeListDiffContainer";
			break;
		case 7:
			name = "ShapeDiffContainer";
			break;
		case 9:
			name = "TextDiffContainer";
			break;
		case 10:
			name = "NotesDiffContainer";
			break;
		case 11:
			name = "SlideShowDiffContainer";
			break;
		case 12:
			name = "HeaderFooterDiffContainer";
			break;
		case 14:
			name = "NamedShowDiffContainer";
			break;
		case 15:
			name = "NamedShowListDiffContainer";
			break;
		case 18:
			name = "RecolorInfoDiffContainer";
			break;
		case 19:
			name = "ExternalObjectDiffContainer";
			break;
		case 21:
			name = "TableListDiffContainer";
			break;
		case 22:
			name = "TableDiffContainer";
			break;
		case 23:
			name = "InteractiveInfoDiffContainer";
			break;
		default:
			break;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	};
}
