/*
 * Loads one theme XML entry from a package archive. The constructor splits the entry path into
 * folder and file name, reads the matching relationships file and registers namespace indexes.
 * Then parse opens the entry and feeds it to the Theme handler through the base XmlPart parser.
 * The DrawingML namespace gets index -1000, which is the key the element handlers use in their
 * mapping tables.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementMapping;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Namespace;
import com.lanrobex.sdk.word.demo.office.xml.ProgressListener;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.parts.XmlPart;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class ThemePart extends XmlPart  
{
  /**
   * The URI with null maps to 0 as the fallback entry.
   */
  protected static final ElementMapping[] NAMESPACES = new ElementMapping[]
  {
    new ElementMapping("http://schemas.openxmlformats.org/drawingml/2006/main",-1000),
    new ElementMapping("http://schemas.openxmlformats.org/officeDocument/2006/relationships",-200),
    new ElementMapping(null,0)
  };
  
  protected String path,folder;
  protected ThemeRelationships relationships;
  protected Theme theme;
  
  public ThemePart(ZipFile archive,String path,ThemeData style) throws Exception
  {
    super(archive, null);

    this.path = path;

    this.theme = new Theme(style);
    
    // Example: "word/theme/theme1.xml" gives folder "word/theme/" and name "theme1.xml". A path
    // with no slash gives -1, an empty folder and the whole path as the name.
    int toggle = path.lastIndexOf('/');
    
    folder = path.substring(0,toggle+1);
    
    String name = path.substring(toggle+1);
    
    // The relationships are read here, during construction, before any parse call.
    this.relationships = new ThemeRelationships(archive,folder,name);
    
    setMappings(NAMESPACES);
  }
  @Override
  public ElementProcessor getContent()
  {
    return theme;
  }
  @Override
  public Namespace getRootPart() 
  {
    return findNamespaceByIndex(-1000);
  }
  public InputStream openStream() throws Exception
  {  
    return openEntry(path);
  }
  /**
   * Opens the entry again on each call and passes the stream to the base parser.
   */
  public void parse(ProgressListener listener) throws Exception
  {
    super.parse(openStream(),listener);
  } 
}
