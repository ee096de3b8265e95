package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.lanrobex.sdk.word.demo.office.pair.BytePair;

/**
 * A class to interface between the "sax" interface and a tree of
 * ElementProcessors.
 * 
 */
public abstract class XmlContentHandler extends DefaultHandler {

	public interface ParserListener {
		public static final byte KIND_NONE = 0;
		public static final byte KIND_ELEMENT = 1;
		public static final byte KIND_TEXT = 2;
		public static final byte KIND_ATTRIBUTES = 3;
		public static final byte KIND_CHARACTERS = 4;

		/**
		 * @return The size of the last structure read.
		 * @throws IOException
		 */
		public int readCount() throws IOException;

		/**
		 * Called for start tags.
		 */
		public void onStartElement(String tag, org.xml.sax.Attributes attrs)
				throws IOException;

		/**
		 * Called for end tags.
		 * 
		 * @throws IOException
		 */
		public void onEndElement(String tag) throws IOException;

		/**
		 * Called for character data.
		 * 
		 * @throws IOException
		 */
		public void onCharacters(char[] ch, int start, int length)
				throws IOException;

		public long getPosition();

		/**
		 * Called whenever this is attached to parser.
		 */
		public void onAttach() throws IOException;
	}

	/**
	 * Counts the bytes actually delivered and reports progress against totalSize after every read,
	 * including the read that hits end of stream.
	 */
	class CountingInputStream extends InputStream {

		long bytesRead;

		/**
		 * Pass through data stream to wrapped input stream
		 */
		InputStream source;

		long markPosition;

		/**
		 * Constructor - takes the original source of XML to parse.
		 * 
		 * @param input
		 */
		public CountingInputStream(InputStream input) {
			source = input;
		}

		protected void reportProgress() {
			if (progress != null)
				progress.onProgress(bytesRead, totalSize);
		}

		@Override
		public int read() throws IOException {
			int c = source.read();
			// The -1 end marker is not a byte, so it must not advance bytesRead.
			if (c != -1)
				bytesRead++;
			reportProgress();
			return c;
		}
	}

	/**
	 * Swallows a whole subtree of unhandled elements while still forwarding events to the
	 * listener. Depth starts at 1 because the element that triggered it has already been opened.
	 */
	protected class SubtreeHandler extends DefaultHandler {

		protected int depth = 1;

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			if (listener != null)
				try {
					listener.onCharacters(ch, start, length);
				} catch (IOException e) {
					throw new SAXException(e);
				}
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			if (listener != null)
				try {
					listener.onEndElement(qName);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			depth--;
			// When the skipped element closes, control goes back to the outer handler and the
			// namespace state pushed for that element is released.
			if (depth == 0) {
				xmlReader.setContentHandler(XmlContentHandler.this);
				popStateIfUnused();
			}
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attr) throws SAXException {
			if (listener != null) {
				try {
					listener.onStartElement(qName, attr);
				} catch (IOException e) {
					throw new SAXException(e);
				}
			}
			depth++;
			if (progress != null)
				progress.onElement();
		}

	}

	/**
	 * Parses the xmlns: declarations from an element.
	 * 
	 * @param attrs
	 * @return
	 */
	public static LinkedList<BytePair> parseNamespaces(Attributes attrs) {
		LinkedList<BytePair> result = new LinkedList<BytePair>();
		for (int i = 0; i < attrs.getLength(); i++) {
			String name = attrs.getQName(i);
			// Only names longer than "xmlns" are seen, so a bare default declaration is skipped
			// here. A name such as "xmlnsfoo" stops the scan and returns what has been collected
			// so far.
			if (name.length() > 5 && name.startsWith("xmlns")) {
				if (name.charAt(5) != ':')
					return result;
				String prefix = name.substring(6);

				result.add(new BytePair(prefix, attrs.getValue(i)));
			}
		}
		return result;
	}

	private static int idCounter = 0;

	/**
	 * A single entry with a null URI, so the mapping table is empty but still terminated.
	 */
	protected static final ElementMapping[] DEFAULT_MAPPINGS = new ElementMapping[] { new ElementMapping(null,
			0) };

	/** Listener for below-object-level events */
	protected ParserListener listener;

	/** Holds the input stream we're reading, with size */
	protected CountingInputStream countingStream;

	/** External progress that should receive events */
	protected ProgressListener progress;

	/** Supposed length of the file we're parsing */
	protected long totalSize;

	long markedStart;

	long markedEnd;

	/** Used when we run into a namespaces we don't already know about */
	protected int nextIndex = 1;

	/**
	 * Pre-defined namespaces, terminated by an entry with a null URI.
	 */
	protected ElementMapping[] mappings = DEFAULT_MAPPINGS;

	protected SAXParser saxParser;

	protected XMLReader xmlReader;

	protected int depth = 0;

	/**
	 * WeakReference to an object - not required, but sometimes we don't want
	 * the parser being a static class variable to cause it to keep a hard
	 * reference to an object.
	 */
	protected WeakReference<Object> ownerRef;

	protected Stack<ParseState> stateStack = new Stack<ParseState>();

	protected Stack<ContentHandler> handlerStack = new Stack<ContentHandler>();

	/**
	 * Stack of "current element processors". To be eligible to parse a child
	 * element of "x", the processor for "x" must be on this stack.
	 */
	protected Stack<ElementProcessor> processorStack = new Stack<ElementProcessor>();

	/**
	 * The last namespace looked-up. (If we fetch the same one again, we assume
	 * we can reuse the same result.)
	 */
	protected Namespace lastNamespace;

	public XmlContentHandler() {
	}

	public XmlContentHandler(Object o) {
		this();
		this.ownerRef = new WeakReference<Object>(o);
	}

	/**
	 * A fresh index is used up first and then overwritten if the URI appears in the mappings.
	 * Unknown URIs therefore get 1, 2, 3 and so on, while known ones take the mapped index. The
	 * loop relies on the null-URI terminator.
	 */
	public void assignIndex(Namespace ns) {
		ns.index = nextIndex++;
		ElementMapping[] mapping = getMappings();
		for (int i = 0; mapping[i].uri != null; i++) {
			ElementMapping item = mapping[i];
			if (ns.uri.compareTo(item.uri) == 0) {
				ns.index = item.index;
			}
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		if (listener != null)
			try {
				listener.onCharacters(ch, start, length);
			} catch (IOException e) {
				throw new SAXException(e);
			}

		// Throws EmptyStackException if character data arrives before any processor has been
		// pushed.
		processorStack.peek().handleCharacters(this, ch, start, length);
	}

	public void clearListener() {
		listener = null;
	}

	public Namespace currentNamespace() {
		// Scans the stack from its top, so the innermost state that has a default namespace
		// wins over outer ones.
		for (int s = stateStack.size() - 1; s >= 0; s--) {
			ParseState nextState = stateStack.get(s);
			Namespace test = nextState.getDefaultNamespace();
			if (test != null)
				return test;
		}
		return null;
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		processorStack.peek().exitElement(XmlContentHandler.this, qName);
		popStateIfUnused();
		if (listener != null)
			try {
				listener.onEndElement(qName);
			} catch (IOException e) {
				throw new SAXException(e);
			}
	}

	public ElementMapping[] getMappings() {
		return mappings;
	}

	public Object getOwner() {
		return (ownerRef != null) ? ownerRef.get() : null;
	}

	/**
	 * Retrieves the namespace object associated with a given index, or NULL if
	 * we can't find one.
	 */
	public Namespace findNamespaceByIndex(int index) {
		Namespace result = null;
		// A hit on the cached namespace skips the scan. The cache is cleared whenever a new state
		// is pushed, so it never outlives the declarations it came from.
		if (lastNamespace != null && lastNamespace.index == index) {
			result = lastNamespace;
		} else {
			Enumeration<ParseState> enu = this.stateStack.elements();
			for (result = null; result == null && enu.hasMoreElements();) {
				result = enu.nextElement().findByIndex(index);
			}
			// A miss is cached as null, which forces the next lookup to scan again.
			lastNamespace = result;
		}
		return result;
	}

	/**
	 * Returns the namespace assoc with a given prefix, or NULL if none.
	 */
	public Namespace findNamespaceByPrefix(String prefix) {
		// Only the part up to and including the last colon is compared, so "w:p" is looked up as
		// "w:". A name without a colon always gives null.
		int colon = prefix.lastIndexOf(':');
		Namespace result = null;
		if (colon != -1) {
			prefix = prefix.substring(0, colon + 1);
			if (lastNamespace != null && lastNamespace.getPrefix().compareTo(prefix) == 0) {
				result = lastNamespace;
			} else {

				Enumeration<ParseState> enu = this.stateStack.elements();
				// States are searched from the top of the stack down for a matching prefix. When the
				// stack is empty the result falls back to currentNamespace, which is also null
				// then.
				if (enu.hasMoreElements()) {
					for (int s = stateStack.size() - 1; result == null && s >= 0; s--)
					for (Enumeration<Namespace> nsenu = stateStack.get(s).namespaces.elements(); nsenu.hasMoreElements();) {
						Namespace ns = nsenu.nextElement();
						if (ns.getPrefix().compareTo(prefix) == 0) {
							lastNamespace = ns;
							result = ns;
							break;
						}
					}
				} else
					result = currentNamespace();
			}
		}
		return result;
	}

	/**
	 * Can be used to check which processor is active.
	 */
	public ElementProcessor peekProcessor() {
		return processorStack.isEmpty() ? null : processorStack.peek();
	}

	public void onUnhandled(String ns, String el, String attrs) throws SAXException {
	}

	/**
	 * Delegates parsing to the SAX parser.
	 * 
	 * @param input
	 * @throws Exception
	 */
	public void parse(InputStream input, ProgressListener progress) throws Exception {
		if (input == null)
			return;
		this.progress = progress;
		saxParser = SAXParserFactory.newInstance().newSAXParser();
		xmlReader = saxParser.getXMLReader();
		// Namespace processing is turned off so that qNames and xmlns attributes arrive raw. The
		// prefixes are then resolved by this class through pushNamespaces.
		xmlReader.setFeature("http://xml.org/sax/features/namespaces", false);
		xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		// Do not resolve external entities
		try {
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// feature not supported by this parser
		}

		// The progress listener is stored before parsing starts because CountingInputStream reads
		// the outer field on every byte.
		xmlReader.setContentHandler(this);

		countingStream = new CountingInputStream(input);

		InputSource inputSource = new InputSource(countingStream);

		// Parse
		xmlReader.parse(inputSource);

	}

	/**
	 * Call pop processor. To be used with startSubHandler
	 */
	public ElementProcessor popProcessor() {
		return processorStack.pop();
	}

	/**
	 * Call push processor. To be used with startSubHandler
	 * 
	 * @param processor
	 */
	public void pushProcessor(ElementProcessor processor) {
		processorStack.push(processor);
	}

	public void popStateIfUnused() {
		ParseState state = stateStack.peek();
		// A state is popped only when its nesting count is zero. An element that declared nothing
		// decrements the nesting count instead of popping.
		if (state.nesting == 0) {
			stateStack.pop();
		} else {
			state.nesting--;
		}
	}

	/**
	 * Parses a list of name-value pairs, assigning each to a temporary
	 * namespace that is pushed on the stack. This is used by the parser prior
	 * to entering an element.
	 * 
	 * @param attributes
	 *            List of declarations.
	 */
	public void pushNamespaces(Attributes attributes, boolean parseIt) {
		ParseState state = null;

		if (parseIt) {
			int len = attributes.getLength();

			for (int i = 0; i < len; i++) {
				// assume the name is in the form "xmlns:blah" or "xmlns"
				String name = attributes.getQName(i);
				// Attribute scanning stops at the first attribute that is not a namespace
				// declaration. Any xmlns attributes after it are ignored.
				if (name.length() < 5 || !name.startsWith("xmlns"))
					break;
				String localName;
				if (name.length() > 5 && name.charAt(5) == ':') {
					localName = name.substring(6);
				} else if (name.length() > 5) {
					break;
				} else
					localName = "";

				if (state == null) {
					state = new ParseState();
				}
				Namespace ns = new Namespace();
				ns.uri = attributes.getValue(i);
				ns.setPrefix(localName);
				state.addNamespace(ns);
				assignIndex(ns);
			}
		}
		// An element with no declarations shares its parent's state and only raises that state's
		// nesting count. Only the very first element creates a state on an empty stack.
		if (state == null) {
			if (stateStack.isEmpty()) {
				state = new ParseState();
				stateStack.push(state);
				lastNamespace = null;
			} else {
				stateStack.peek().incrementNesting();
			}
		} else {
			stateStack.push(state);
			lastNamespace = null;
		}
	}

	public abstract Namespace rootNamespace();

	public abstract ElementProcessor rootProcessor();

	/**
	 * Sets the namespace mappings.
	 * 
	 * @param value
	 */
	public void setMappings(ElementMapping[] value) {
		mappings = value;
	}

	/**
	 * 
	 * @param l
	 * @throws IOException
	 */
	public void setListener(ParserListener l) throws IOException {
		// A null listener is ignored rather than clearing the current one; clearListener is the
		// way to remove it.
		if (l != null) {
			listener = l;
			listener.onAttach();
		}
	}

	/**
	 * If handling for CHOICE-elements is required, use this call to suspend
	 * parsing until the matching depth-level is reached.
	 */
	public void startSubHandler() {
		// From here on SAX events go to the new handler until the current element closes. It must
		// be called from inside startElement for the element being skipped.
		xmlReader.setContentHandler(new SubtreeHandler());
	}

	public void startElement(String uri, String localName, String qName, Attributes attrs2) throws SAXException {

		if (progress != null)
			progress.onElement();
		if (listener != null)
			try {
				listener.onStartElement(qName, attrs2);
			} catch (IOException e) {
				throw new SAXException(e);
			}

		// With an empty processor stack the element is the document root. It always gets its
		// namespaces parsed and must be accepted by rootProcessor.
		if (!processorStack.isEmpty()) {
			// Another element.
			ElementProcessor top = processorStack.peek();

			// Namespaces are pushed before handleElement so that child rules can resolve prefixes
			// declared on this same element.
			pushNamespaces(attrs2, top.parsesNamespaces());

			top.handleElement(this, qName, attrs2);

		} else {
			// Check root. If the root element doesn't have the correct name,
			// we let the processor reject it.
			pushNamespaces(attrs2, true);
			ElementProcessor processor = rootProcessor();
			if (!processor.acceptsElement(qName, this)) {
				throw new ParseException2();
			}

			processor.enterElement(qName, attrs2, this);

			pushProcessor(processor);
		}

	}

}
