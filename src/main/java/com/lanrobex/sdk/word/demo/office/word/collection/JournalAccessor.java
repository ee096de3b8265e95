/*
 * Adapts a JournalStore to the LoadContext interface so a loader can fill it. Fonts, image
 * entries, properties, styles and the five layer appenders are all forwarded to the store. close
 * ends the load: it rebuilds the store caches, sets the store status, and clears store.accessor,
 * so the store's getAccessor builds a fresh accessor next time.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutBuilder;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.style.StyleHelper;

/**
 * Controller used to load an instance
 * 
 */
public class JournalAccessor implements LoadContext {

	private JournalStore store;

	JournalAccessor(JournalStore store) {
		this.store = store;
	}

	@Override
	public void reset() {
		store.reset();
	}

	@Override
	public int addFont(Style font) {
		return store.addFont(font);
	}

	@Override
	public int addEntry(ImageSource source) {
		return store.addEntry(source);
	}

	/**
	 * Appends straight to the store's item list and returns the new item's position. With 3 items
	 * already present, the new one is stored and 3 is returned; getItem reads it back by that
	 * index.
	 */
	@Override
	public int addProperty(Style p) {
		store.items.add(p);
		return store.items.size() - 1;
	}

	@Override
	public int addStyle(com.lanrobex.sdk.word.demo.office.word.style.Style style) {
		return store.getStyleSheet().addStyle(style);
	}

	@Override
	public PieceAppender getLayer5Writer() {
		return store.getLayer5().getAppender();
	}

	@Override
	public PieceAppender getLayer1Writer() {
		return store.getLayer1().getAppender();
	}

	@Override
	public PieceAppender getLayer2Writer() {
		return store.getLayer2().getAppender();
	}

	@Override
	public PieceAppender getLayer3Writer() {
		return store.getLayer3().getAppender();
	}

	@Override
	public PieceAppender getLayer4Writer() {
		return store.getLayer4().getAppender();
	}

	@Override
	public int indexOfFont(String fontName) {
		return store.indexOfFont(fontName);
	}

	@Override
	public LayoutBuilder getBuilder() {
		// JournalStore.getLayoutContext returns its main DocumentTree, so this cast holds for
		// stores of that class.
		DocumentTree log = (DocumentTree) store.getLayoutContext();
		return log.getBuilder();
	}

	@Override
	public int findStyleId(String name) {
		return store.getStyleSheet().getStyleId(name);
	}

	@Override
	public int lookupStyle(String cssStyle) {
		return StyleHelper.findStyle(cssStyle, store);
	}

	/**
	 * reload runs first so the font index and default styles are complete before the store is
	 * marked. Status 1 is the store's busy value, but setStatus ignores it once an I/O error has
	 * put the store into its wait state.
	 */
	@Override
	public void close() {
		store.reload();
		store.setStatus(1);
		store.accessor = null; // remove this loader
	}

	@Override
	public void setTableProperties(IdGroup value) {
		store.getStyleSheet().setTableProperties(value);
	}

	@Override
	public void setRunProperties(IdGroup value) {
		store.getStyleSheet().setRunProperties(value);
	}

	@Override
	public void setRoot(Style root) {
		store.setRoot(root);
	}
	
	@Override
	public void setName(String name) {
		store.setName(name);
	}
}
