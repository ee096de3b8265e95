/*
 * Reads the relationships file that sits beside a package entry, if the archive has one.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.PackageRelationships;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeRelationships extends PackageRelationships 
{
  public ThemeRelationships(ZipFile archive,String folder,String document) throws Exception
  {
    String base = new String(folder);
    
    base += "_rels/";
    
    String path = base+document;
    
    // Example: folder "word/theme/" and document "theme1.xml" look up
    // "word/theme/_rels/theme1.xml.rels".
    ZipEntry entry = archive.getEntry(path+".rels");
    
    // A missing file leaves the relationships empty instead of failing.
    if (entry!=null)
    {
      parse(archive.getInputStream(entry));
    }
  }
}
