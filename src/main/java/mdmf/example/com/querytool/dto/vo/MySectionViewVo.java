/*
 * An empty class with no fields or methods of its own.
 */
package mdmf.example.com.querytool.dto.vo;

public class MySectionViewVo  {
}
