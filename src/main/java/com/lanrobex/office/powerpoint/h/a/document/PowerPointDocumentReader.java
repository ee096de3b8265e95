/*
 * Loads a PowerPoint binary document from a compound file into an EntityStore, and writes embedded
 * OLE data, sounds and pictures to temp files. load runs the steps in a fixed order. The Current
 * User stream gives the first UserEditAtom offset, and readUserEdit walks the chain of edits
 * collecting persist directories. buildPersistOffsets flattens those directories into a persist id
 * to offset map, and readPersistObjects parses the record at each offset and files it by type. The
 * store, the cancel checker and the temp file manager must be set first; every stored item is
 * keyed by a PartName, and a key already present is never replaced.
 */
package com.lanrobex.office.powerpoint.h.a.document;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.art.blip.codec.PictureDecoder;
import com.lanrobex.office.powerpoint.cache.CachedBytesEntity;
import com.lanrobex.office.powerpoint.cache.CachedFileBytes;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.FileBackedByteCache;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.PptExtractor;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.blob.CompressedBlob;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.sound.SoundCollectionAtom;
import com.lanrobex.office.powerpoint.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.sound.SoundContainer;
import com.lanrobex.office.powerpoint.sound.SoundEntry;
import com.lanrobex.office.powerpoint.records.CurrentUserRecord;
import com.lanrobex.office.powerpoint.records.PersistDirectoryEntry;
import com.lanrobex.office.powerpoint.records.PersistDirectoryRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.persist.UserEditAtom;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;
import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.stream.ReadException;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * PowerPoint 文档读取类
 * 
 */
public class PowerPointDocumentReader {
	private EntityStore documentStorage; // 用于存储在幻灯片中读出的对象和信息。
	/**
	 * Its checkCancelled is called at the start of each record, edit, sound and picture step.
	 */
	private PptExtractor cancelChecker;
	private boolean loaded = false;
	/**
	 * Maps a persist id to its byte offset in the PowerPoint Document stream; buildPersistOffsets
	 * fills it and readPersistObjects reads it.
	 */
	private Map<Integer, Integer> persistOffsets = new HashMap<Integer, Integer>();
	/**
	 * Holds directories in the order the UserEditAtom chain reaches them, starting from the edit
	 * named by the current user record.
	 */
	private ArrayList<PersistDirectoryRecord> persistDirectories = new ArrayList<PersistDirectoryRecord>();
	/**
	 * Receives the files that embedded OLE data, sounds and decoded pictures are written to.
	 */
	private TempFileManager tempFiles;

	/**
	 * The two collections are created with the object and have no setters, so readiness depends on
	 * the store, the cancel checker and the temp file manager having been set.
	 */
	public boolean isReady() {
		return persistOffsets != null && persistDirectories != null
				&& documentStorage != null && cancelChecker != null
				&& tempFiles != null;
	}

	/**
	 * Only asks the JVM to run garbage collection; load calls it after a successful read.
	 */
	public static void collectGarbage() {
		System.gc();
	}

	/**
	 * 从 CompoundFile 中读取 CurrentUser、PowerPoint Document 和 Pictures 流中的数据。
	 * 
	 * @param compoundFile
	 * @throws ReadException
	 * @throws IOException
	 */
	public void load(CompoundFile compoundFile) throws ReadException,
			IOException {
		// When the reader isn't configured, nothing is read and loaded becomes false without an
		// exception.
		if (isReady()) {
			CurrentUserRecord currentUser = readCurrentUser(DocumentStreams
					.readStreamOrEmpty(compoundFile,
							DocumentStreams.CURRENT_USER_STREAM));
			if (currentUser == null) {
				throw new IOException("No current user record.");
			}
			byte[] pptStream = DocumentStreams.readStreamOrEmpty(compoundFile,
					DocumentStreams.POWERPOINT_DOCUMENT_STREAM);

			// These three calls must keep this order: the offset map is built from the directories
			// that readUserEdit collects, and readPersistObjects looks up only offsets already in
			// that map.
			readUserEdit(currentUser.getHeaderOffset(), pptStream);
			buildPersistOffsets();
			readPersistObjects(pptStream);
			{// 处理图片
				// A missing Pictures stream yields an empty array, which readOliveArtPictures
				// skips.
				byte[] pictureStream = DocumentStreams.readStreamOrEmpty(
						compoundFile, DocumentStreams.PICTURES_STREAM);
				readOliveArtPictures(pictureStream);
			}
			this.loaded = true;
			collectGarbage();
		} else
			loaded = false;
		return;
	}

	/**
	 * 读取CurrentUser的数据到 EntityStore 中
	 */
	public CurrentUserRecord readCurrentUser(final byte[] currentUserStream) {
		cancelChecker.checkCancelled();
		CurrentUserRecord currentUser = null;
		// An empty or missing stream returns null, and load then fails with an IOException.
		if (currentUserStream != null && currentUserStream.length > 0) {
			// The 4-byte length at offset 4 counts the body only, so the record spans length + 8
			// bytes; a length of 20 gives a 28-byte record.
			int length = LittleEndian.getInt(currentUserStream, 4);
			currentUser = new CurrentUserRecord(currentUserStream, 0,
					length + 8);
			PartName pn = new PartName("/", RecordNames.CURRENT_USER_ATOM, 0);
			// A current user record already stored under this name is kept, but the freshly parsed
			// one is still returned.
			if (!documentStorage.contains(pn)) {
				RelationEntity eq = new RelationEntity(pn);
				eq.setElement(currentUser);
				eq.setRelation(RecordType.CurrentUserAtom);
				documentStorage.add(eq);
			}
		}
		return currentUser;
	}

	/**
	 * 读取UserEdit的数据到 EntityStore 中。 offset为偏移量，即什么时候开始读取数据。
	 */
	public void readUserEdit(final int offset, final byte[] pptStream) {
		// Each public call gets a fresh visited set, so it walks the whole chain again.
		readUserEdit(offset, pptStream, new HashSet<Integer>());
	}

	private void readUserEdit(final int offset, final byte[] pptStream,
			final Set<Integer> visited) {
		cancelChecker.checkCancelled();
		// An offset of 0 or below ends the chain, the visited set stops a previous-edit offset
		// that loops back, and the bound keeps the 8-byte header inside the stream.
		if (offset > 0 && pptStream != null && pptStream.length > 0
				&& offset <= pptStream.length - 8 && visited.add(offset)) {
			int length = LittleEndian.getInt(pptStream, offset + 4);
			// The body must fit after the header: with a 100-byte stream and offset 90, only
			// lengths 0 to 2 pass.
			if (length < 0 || length > pptStream.length - offset - 8) {
				return;
			}
			UserEditAtom userEdit = new UserEditAtom(pptStream, offset,
					length + 8);
			PartName pn = new PartName("/", RecordNames.USER_EDIT_ATOM, offset);
			if (!documentStorage.contains(pn)) {
				RelationEntity eq = new RelationEntity(pn);
				eq.setElement(userEdit);
				eq.setRelation(RecordType.UserEditAtom);
				documentStorage.add(eq);
			}
			{// 根据刚刚读到的UserEdit提供的偏移量，读取其中已经指定的 PersistDirectoryAtom 对象。
				int persistDirOffset = userEdit.getPersistDirectoryOffset();
				// Unlike the edit offset, a directory at offset 0 is accepted; a directory that
				// fails the bounds check is skipped while the chain still continues.
				if (persistDirOffset >= 0
						&& persistDirOffset <= pptStream.length - 8) {
					int dirLength = LittleEndian.getInt(pptStream,
							persistDirOffset + 4);
					if (dirLength >= 0
							&& dirLength <= pptStream.length - persistDirOffset - 8) {
						PersistDirectoryRecord persistDir = new PersistDirectoryRecord(
								pptStream, persistDirOffset, dirLength + 8);
						// Appending in walk order gives the directories reached first precedence
						// in buildPersistOffsets.
						persistDirectories.add(persistDir);
					}
				}
			}
			// The recursion depth equals the number of edits in the chain.
			readUserEdit(userEdit.getPreviousUserEditOffset(), pptStream,
					visited);
		}
	}

	/**
	 * 按照PersistObject的 Persist 偏移量，将相应的 PersistDirectoryAtom 中记录的数据存放到 Map 对象
	 * {@code persistOffsets} 中。
	 */
	public void buildPersistOffsets() {
		for (int i = 0; i != this.persistDirectories.size(); ++i) {
			PersistDirectoryEntry[] entries = this.persistDirectories
					.get(i).getEntries();
			for (int j = 0; j != entries.length; ++j) {
				// Each entry covers a run of consecutive ids: persist id 5 with a count of 3 maps
				// ids 5, 6 and 7 to offsets[0], offsets[1] and offsets[2].
				int size = entries[j].getEntryCount();
				int startID = entries[j].getPersistId();
				int[] offsets = entries[j].getOffsets();
				for (int k = 0; k != size; ++k) {
					// An id already mapped by an earlier directory keeps its offset, so running
					// this twice changes nothing.
					if (this.persistOffsets.get(startID + k) == null) {
						this.persistOffsets.put(startID + k, offsets[k]);
					}
				}
			}
		}
	}

	/**
	 * 读取处于持续性的对象的数据并加以整理。
	 */
	public void readPersistObjects(final byte[] pptStream) throws IOException {
		if (pptStream != null && pptStream.length > 0) {
			// This iterates a HashMap's key set, so records are visited in no particular id order.
			Iterator<Integer> persistIDs = persistOffsets.keySet().iterator();
			Integer nextID = 0, persistID = 0;
			while (persistIDs.hasNext()) {
				cancelChecker.checkCancelled();
				persistID = persistIDs.next();
				PptRecordItem record = PptRecordItem.createRecord(pptStream,
						persistOffsets.get(persistID));
				// The record type selects both the cast and the store key; a record whose class
				// doesn't match the cast throws ClassCastException.
				if (1000 == record.getType()) {
					// This key has no persist id, so only the first type-1000 record is stored and
					// only its sound collection is read.
					PartName pn = new PartName("/",
							RecordNames.DOCUMENT_CONTAINER);
					if (!documentStorage.contains(pn)) {
						RelationEntity eq = new RelationEntity(pn);
						eq.setElement((DocumentContainer) record);
						eq.setRelation(RecordType.DocumentContainer);
						documentStorage.add(eq);
						readSoundCollection((DocumentContainer) record);
					}
				} else if (1016 == record.getType()) {
					// The other containers include the persist id in the key, so each master,
					// notes, slide or handout record gets its own entry.
					PartName pn = new PartName("/",
							RecordNames.MAIN_MASTER_CONTAINER, persistID);
					if (!documentStorage.contains(pn)) {
						RelationEntity eq = new RelationEntity(pn);
						eq.setElement((ShapeContainer) record);
						eq.setRelation(RecordType.MainMasterContainer);
						documentStorage.add(eq);
					}
				} else if (1008 == record.getType()) {
					PartName pn = new PartName("/",
							RecordNames.NOTES_CONTAINER, persistID);
					if (!documentStorage.contains(pn)) {
						RelationEntity eq = new RelationEntity(pn);
						eq.setElement((com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) record);
						eq.setRelation(RecordType.NotesContainer);
						documentStorage.add(eq);
					}
				} else if (1006 == record.getType()) {
					PartName pn = new PartName("/",
							RecordNames.SLIDE_CONTAINER, persistID);
					if (!documentStorage.contains(pn)) {
						RelationEntity eq = new RelationEntity(pn);
						eq.setElement((SlideContainer2) record);
						eq.setRelation(RecordType.SlideContainer);
						documentStorage.add(eq);
					}
				} else if (4041 == record.getType()) {
					PartName pn = new PartName("/",
							RecordNames.HANDOUT_CONTAINER, persistID);
					if (!documentStorage.contains(pn)) {
						RelationEntity eq = new RelationEntity(pn);
						eq.setElement((SlideContainer) record);
						eq.setRelation(RecordType.HandoutContainer);
						documentStorage.add(eq);
					}
				}// 此处处理了 ExternalOleObjectStg 类型的数据。
				else if (4113 == record.getType()) {
					// The persist id is set as the blob's index before its data is fetched.
					CompressedBlob stgContent = (CompressedBlob) record;
					stgContent.setIndex(persistID);
					byte[] bs = stgContent.getData();
					cancelChecker.checkCancelled();
					// An empty payload produces neither a temp file nor a store entry.
					if (bs != null && bs.length > 0) {
						File file = tempFiles.createTempFile(
								RecordNames.EXTERNAL_OLE_OBJECT, "ExtOleObj"
										+ persistID, ".obj");
						PartName pn = new PartName("/",
								RecordNames.EXTERNAL_OLE_OBJECT, persistID);
						if (!documentStorage.contains(pn)) {
							CachedFileBytes cachebytes = new CachedFileBytes(pn);
							// The bytes are both written to the temp file and kept in memory on
							// the cached entry.
							cachebytes.saveTo(file, bs);
							cachebytes.setBytes(bs);
							documentStorage.add(cachebytes);
						}
					}
				}
			}
		}
	}

	/**
	 * 读取PPT文档中所有有用的声音文件。
	 */
	public void readSoundCollection(final DocumentContainer record)
			throws IOException {
		if (record != null) {
			SoundCollectionContainer col = record.getSoundCollection();
			if (col != null) {
				SoundCollectionAtom list = col.getAtom();
				SoundContainer[] entries = col.getSounds();
				// Nothing is read unless the collection has its atom and at least one sound.
				if (list != null && entries != null && entries.length > 0) {
					// Each sound is keyed by its parsed ID, so repeated IDs keep only the first one.
					for (int i = 0; i != entries.length; ++i) {
						// Integer.parseInt throws NumberFormatException when the ID text isn't a
						// decimal number, and nothing here catches it, so load fails.
						int id = Integer
								.parseInt(entries[i].getIdRecord().getText());
						String name = entries[i].getNameRecord().getText();
						String type = entries[i].getExtensionRecord().getText();
						byte[] bs = entries[i].getSoundData().getData();
						cancelChecker.checkCancelled();
						if (bs != null && bs.length > 0) {
							// The file name joins Sound, the name passed through stripExtension
							// with the type, and the id; the type text becomes the file suffix.
							File file = tempFiles.createTempFile(
									"SoundObject",
									"Sound"
											+ SoundEntry.stripExtension(name, type)
											+ String.valueOf(id),
									type);
							PartName pn = new PartName("/",
									RecordNames.SOUND, id);
							if (!documentStorage.contains(pn)) {
								FileBackedByteCache cachebytes = new FileBackedByteCache(
										pn);
								cachebytes.writeToFile(file, bs);
								cachebytes.setCache(bs);
								documentStorage.add(cachebytes);
							}
						}
					}
				}
			}
		}
	}

	public void readOliveArtPictures(final byte[] pictureStream)
			throws IOException {
		if (pictureStream != null && pictureStream.length > 0) {
			int i = 0;
			// Each record needs an 8-byte header of 2 unused bytes, a 2-byte type and a 4-byte
			// size; fewer than 8 trailing bytes end the loop.
			while (i <= pictureStream.length - 8) {
				cancelChecker.checkCancelled();
				// The record's start offset keys both the PartName and the temp file name.
				int offset = i; // 当前图片记录的起始位置
				@SuppressWarnings("unused")
				int app = LittleEndian.getUShort(pictureStream, i);
				i += 2;
				// Any type other than 61447 or one from 61464 to 61719 stops the scan and leaves
				// the remaining bytes unread.
				int picType = LittleEndian.getUShort(pictureStream, i);
				i += 2;
				if (picType == 61447
						|| (61464 <= picType && picType <= 61719)/*
																 * 0xF007 以及
																 * 0xF018~0xF117
																 * 范围内的图片记录。
																 */) {
					int size = LittleEndian.getInt(pictureStream,
							i);
					i += 4;
					// A negative size, or one larger than the bytes left, stops parsing of the
					// rest of the stream.
					if (size < 0 || size > pictureStream.length - i)
						break;
					// For a record at 0 with type 61470 and size 100, the body is bytes 8 to 107,
					// the next record starts at 108 and the decoder gets index 6.
					byte[] content = new byte[size];
					System.arraycopy(pictureStream, i, content, 0,
							content.length);
					i += size;
					// The decoder and the file extension are both chosen by type minus 61464.
					PictureDecoder decoder = PictureDecoder
							.forType(picType - 61464);
					decoder.read(content);
					byte[] picDec = decoder.getPictureBytes();
					cancelChecker.checkCancelled();
					// Only a non-empty decoded result is written out and stored.
					if (picDec != null && picDec.length > 0) {
						File file = tempFiles
								.createTempFile(
										"PersistPicture",
										"OliveArtPicture" + String.valueOf(offset),
										PictureDecoder.getExtension(picType - 61464));
						PartName pn = new PartName("/",
								RecordNames.OLIVE_ART_PICTURE, offset);
						if (!documentStorage.contains(pn)) {
							CachedBytesEntity cachebytes = new CachedBytesEntity(
									pn);
							cachebytes.saveTo(file, picDec);
							cachebytes.setBytes(picDec);
							cachebytes.setName(PictureDecoder
									.getExtension(picType - 61464));
							documentStorage.add(cachebytes);
						}
					}
				} else
					break;
			}
		}
	}

	/**
	 * It has no body, so calling it has no effect.
	 */
	public void skipEntry(final String streamName) throws IOException {
	}

	public EntityStore getDocumentStorage() {
		return this.documentStorage;
	}

	/**
	 * load reads nothing until this, setCancelChecker and setTempFiles have been given non-null
	 * values.
	 */
	public void setDocumentStorage(final EntityStore documentStorage) {
		this.documentStorage = documentStorage;
	}

	public PptExtractor getCancelChecker() {
		return cancelChecker;
	}

	public void setCancelChecker(PptExtractor cancelChecker) {
		this.cancelChecker = cancelChecker;
	}

	/**
	 * This becomes true only through a successful load or through setLoaded.
	 */
	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/**
	 * It returns the live list, so changes made through it affect later calls to
	 * buildPersistOffsets.
	 */
	public ArrayList<PersistDirectoryRecord> getPersistDirectories() {
		return persistDirectories;
	}

	public TempFileManager getTempFiles() {
		return tempFiles;
	}

	public void setTempFiles(TempFileManager tempFiles) {
		this.tempFiles = tempFiles;
	}
}
