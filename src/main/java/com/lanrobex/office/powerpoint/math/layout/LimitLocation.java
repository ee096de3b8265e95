package com.lanrobex.office.powerpoint.math.layout;

/**
 * 下面例子来说明一下
 * 
 * subsup:
 * 	<m:oMath>
        <m:nary>
          <m:naryPr>
            <m:chr m:val="∑"/>
            <m:limLoc m:val="subSup"/>
            <m:ctrlPr>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
            </m:ctrlPr>
          </m:naryPr>
          <m:sub>
            <m:r>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
              <m:t>i</m:t>
            </m:r>
            <m:r>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
              <m:t>=0</m:t>
            </m:r>
          </m:sub>
          <m:sup>
            <m:r>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
              <m:t>∞</m:t>
            </m:r>
          </m:sup>
          <m:e/>
        </m:nary>
      </m:oMath>
 *  undOvr:
 *    <m:oMath>
        <m:nary>
          <m:naryPr>
            <m:chr m:val="∑"/>
            <m:limLoc m:val="undOvr"/>
            <m:ctrlPr>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
            </m:ctrlPr>
          </m:naryPr>
          <m:sub>
            <m:r>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
              <m:t>i</m:t>
            </m:r>
            <m:r>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
              <m:t>=0</m:t>
            </m:r>
          </m:sub>
          <m:sup>
            <m:r>
              <w:rPr>
                <w:rFonts w:ascii="Cambria Math" w:hAnsi="Cambria Math"/>
              </w:rPr>
              <m:t>∞</m:t>
            </m:r>
          </m:sup>
          <m:e/>
        </m:nary>
      </m:oMath>
 * 	
 * */
public enum LimitLocation {
	/**
	 * subSup places the limits as a subscript and superscript beside the operator, as in the first
	 * example; undOvr places them under and over it, as in the second. The two examples differ
	 * only in the limLoc value.
	 */
	subSup, undOvr
}
