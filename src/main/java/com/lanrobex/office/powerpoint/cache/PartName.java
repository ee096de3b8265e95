/*
 * Normalized absolute path with an optional integer index, used as the key for entities. The
 * constructors resolve the path against the root or against the parent folder of a base path, and
 * equals and hashCode compare both the path and the index. getIndexedPath adds an underscore and
 * the index when an index is set, so "/ppt/slides/slide1.xml" with index 2 gives
 * "/ppt/slides/slide1.xml_2".
 */
package com.lanrobex.office.powerpoint.cache;

/**
 * 实体对象索引
 */
public class PartName implements TextSource
{
	private String path;
	/**
	 * Null when no index was given, so a PartName with index 0 is a different key from one without
	 * an index.
	 */
	private Integer index;
	
	public PartName( String path ) {
		this.path = resolve( "/", path );
	}
	
	/**
	 * Example: base "/ppt/slides/slide1.xml" with path "../media/image1.png". parent gives
	 * "/ppt/slides", the ".." segment steps up to "/ppt", and then "media" and "image1.png" are
	 * appended, giving "/ppt/media/image1.png".
	 */
	public PartName( String base, String path ) {
		this.path = resolve( parent( resolve("/", base) ), path);
	}
	
	public PartName( String path, int index ) {
		this( path );
		this.index = index;
	}
	
	public PartName( String base, String path, int index ) {
		this( base, path );
		this.index = index;
	}
	
	public String getPath() {
		return this.path;
	}
	
	public String getName() {
		return "/".equals( this.path )
				? ""
				: this.path.substring( this.path.lastIndexOf( '/' ) + 1 );
	}
	
	/**
	 * 获取某个某引的路径<index>
	 */
	public String getIndexedPath()
	{
		return index == null ?
				getPath() :
				this.appendIndex( this.path, index );
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((index == null) ? 0 : index.hashCode());
		return result;
	}

	public String toString() {
		return this.getIndexedPath();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PartName other = (PartName) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (index == null) {
			if (other.index != null)
				return false;
		} else if (!index.equals(other.index))
			return false;
		return true;
	}
	
	private static String appendIndex( String key, int index )
	{
		return new StringBuilder( String.valueOf( key ) )
				.append('_')
				.append(index)
				.toString();
	}
	
	/**
	 * Handles the path one slash-terminated segment at a time. A leading slash restarts at the
	 * root, empty and single-dot segments are skipped, segments of two or more dots move to the
	 * parent, and any other segment is appended. The last segment, the one with no slash after it,
	 * is appended as it is.
	 */
	private static String resolve( String base, String path )
	{
		String result = base == null || base.equals("") ? "/" : base;
		int tokenBeginIndex = 0;
		int tokenNameSize = 0;
		int tokenDotCount = 0;
		char c;
		int i = 0;
		for ( ; i < path.length(); ++i )
		{
			c = path.charAt(i);
			if ( c == '/' )
			{
				if ( tokenNameSize > 0 ) // .[..] 或 .[.] 或 [..] 不做处理
				{
					// Leaves out the separator when the result is only the root, so no double
					// slash appears.
					if ( result.length() != 1 )
					{
						result += '/';
					}
					result += path.substring( tokenBeginIndex, i );
				}
				else if ( tokenDotCount == 0 ) // 处理 [/] 的情况
				{
					if ( i == 0 )
					{
						result = "/";
					}
				}
				else if ( tokenDotCount != 1 )
				{ // 处理 .. 的情况
					result = PartName.parent( result ); // 返回上级目录
				}
				tokenBeginIndex = i + 1;
				tokenNameSize = 0;
				tokenDotCount = 0;
			}
			else if ( c == '.' )
			{
				tokenDotCount++;
			}
			else
			{
				tokenNameSize++;
				tokenDotCount = 0;
			}
		}
		String newToken = path.substring( tokenBeginIndex );
		if ( !newToken.equals("") )
		{
			if ( result.length() > 1 )
			{
				result += '/' + newToken;
			}
			else
			{
				result += newToken;
			}
		}
		return result;
	}
	
	/**
	 * Strips the last segment and falls back to the root: "/ppt/slides" gives "/ppt", while "/ppt"
	 * and "/" both give "/".
	 */
	private static String parent( String path )
	{
		String result;
		if ( path.length() == 1 )
		{
			result = "/";
		}
		else
		{
			result = path.substring( 0, path.lastIndexOf('/') );
			if (result.length() < 1) {
				result = "/";
			}
		}
		return result;
	}

	@Override
	public String getText()
	{
		return this.getPath();
	}

}
